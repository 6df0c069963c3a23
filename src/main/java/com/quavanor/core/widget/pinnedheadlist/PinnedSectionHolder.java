/*
 * Holds a single public TextView field, sectionText, and has no behaviour.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.widget.TextView;

public class PinnedSectionHolder {
    public TextView sectionText;
}
