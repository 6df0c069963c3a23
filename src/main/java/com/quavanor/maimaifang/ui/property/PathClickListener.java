package com.quavanor.maimaifang.ui.property;

/**
 * The "path" link of the map's info window opens the property in the Baidu Map app too.
 */
class PathClickListener extends MapClickListener {

    /**
     * Adds nothing to MapClickListener, so the path link behaves exactly like it.
     */
    PathClickListener(PropertyMapActivity activity) {
        super(activity);
    }
}
