package com.quavanor.maimaifang.imagefetcher;

/**
 * How ImageFetcher draws a loaded picture.
 */
public enum ImageShape {
    /**
     * Circle crops the picture to a circle through CircleBitmapDisplayer; Normal draws it
     * unchanged.
     */
    Normal, Circle
}
