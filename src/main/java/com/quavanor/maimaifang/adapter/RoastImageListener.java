package com.quavanor.maimaifang.adapter;

/**
 * Told when the picture of a roast row is tapped, with that picture's url.
 */
public interface RoastImageListener {
    /**
     * Receives the tapped roast's getImageUrl() value as it is.
     */
    void onImageClick(String imageUrl);
}
