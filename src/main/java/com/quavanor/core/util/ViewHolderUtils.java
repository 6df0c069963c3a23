/*
 * One-line wrapper around View.findViewById for lookups inside a row.
 */
package com.quavanor.core.util;

import android.view.View;

public class ViewHolderUtils {

    public static View get(View root, int id) {
        return root.findViewById(id);
    }
}
