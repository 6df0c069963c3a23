/*
 * Static view helpers: generic lookups that cast to the caller's expected type, trimmed EditText
 * text, a toast shortcut and setting margins.
 */
package com.quavanor.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // Unchecked cast: a wrong expected type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static View findChildView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    /**
     * The view's params must already be MarginLayoutParams; requestLayout makes the new margins
     * take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        view.requestLayout();
    }
}
