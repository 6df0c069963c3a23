package com.quavanor.maimaifang.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads list images, honouring the "Wi-Fi only" image mode.
 */
public class ImageLoadHelper {

    /**
     * In Wi-Fi-only mode off Wi-Fi only the default picture is shown; otherwise the url is loaded
     * with the default picture while loading, for an empty url and on failure.
     */
    public static void loadImage(String url, ImageView view, boolean wifiOnlyMode, int defaultResId, boolean onWifi) {
        if (wifiOnlyMode && !onWifi) {
            view.setImageResource(defaultResId);
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Same as loadImage, for the server's resized copy: url + suffix such as ".330x242".
     */
    public static void loadSizedImage(String url, ImageView view, boolean wifiOnlyMode, int defaultResId,
                                      boolean onWifi, String suffix) {
        String sizedUrl = TextUtils.isEmpty(url) ? url : url + suffix;
        loadImage(sizedUrl, view, wifiOnlyMode, defaultResId, onWifi);
    }
}
