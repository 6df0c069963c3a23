/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.quavanor.core.widget.pinnedheadlist;

public class PinnedItemHolder {
}
