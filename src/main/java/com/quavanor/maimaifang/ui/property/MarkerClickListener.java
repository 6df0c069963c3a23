package com.quavanor.maimaifang.ui.property;

/**
 * Marker taps of the property map; the screen keeps it but registers it with no marker.
 */
public class MarkerClickListener {
    /**
     * Package-private, so only classes in this package create it.
     */
    MarkerClickListener(PropertyMapActivity activity) {
    }
}
