package com.quavanor.maimaifang.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.quavanor.maimaifang.FddApplication;

import java.util.List;

/**
 * Loads pictures of one size (e.g. avatars) through the application's image loader, which keeps
 * them in its memory and disk caches.
 */
public class ImageFetcher {

    private final int imageSize;
    /**
     * Normal unless set. A change applies only to loads started afterwards, since the options are
     * built in each loadImage call.
     */
    private ImageShape imageShape = ImageShape.Normal;
    private int loadingImage;

    public ImageFetcher(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageShape(ImageShape imageShape) {
        this.imageShape = imageShape;
    }

    public void setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
    }

    /**
     * A picture of url already in memory, or null.
     */
    public Bitmap getBitmapFromCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Looks only in memory and never on disk, so it returns at once but may miss a picture
        // cached on disk. When one url is cached at several sizes, the first one found is
        // returned.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache());
        return bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    /**
     * The loading image shows until the picture arrives, and stays for an empty url or a failure.
     */
    public void loadImage(String url, ImageView imageView) {
        // Built on every call so that the shape and loading image in force at that moment are
        // used.
        DisplayImageOptions options = FddApplication.buildImageOptions(loadingImage)
                .displayer(imageShape == ImageShape.Circle ? new CircleBitmapDisplayer()
                        : new SimpleBitmapDisplayer())
                .build();
        // Decoded towards an imageSize by imageSize square whatever the view's own size, which
        // keeps cached bitmaps at that one size.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options,
                new ImageSize(imageSize, imageSize), null, null);
    }
}
