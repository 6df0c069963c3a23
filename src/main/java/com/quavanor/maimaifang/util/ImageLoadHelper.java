package com.quavanor.maimaifang.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.maimaifang.FddApplication;

/**
 * Loads list images, honouring the "Wi-Fi only" image mode.
 */
public class ImageLoadHelper {

    /**
     * In Wi-Fi-only mode off Wi-Fi only the default picture is shown; otherwise the url is loaded
     * with the default picture while loading, for an empty url and on failure.
     */
    public static void loadImage(String url, ImageView view, boolean wifiOnlyMode, int defaultResId, boolean onWifi) {
        // Returns before ImageLoader is called, so nothing is fetched off Wi-Fi in this mode.
        if (wifiOnlyMode && !onWifi) {
            view.setImageResource(defaultResId);
            return;
        }
        ImageLoader.getInstance().displayImage(url, view, FddApplication.buildImageOptions(defaultResId).build());
    }

    /**
     * Same as loadImage, for the server's resized copy: url + suffix such as ".330x242".
     */
    public static void loadSizedImage(String url, ImageView view, boolean wifiOnlyMode, int defaultResId,
                                      boolean onWifi, String suffix) {
        // An empty or null url is passed on unchanged rather than as the bare suffix, so the
        // default picture is shown.
        String sizedUrl = TextUtils.isEmpty(url) ? url : url + suffix;
        loadImage(sizedUrl, view, wifiOnlyMode, defaultResId, onWifi);
    }
}
