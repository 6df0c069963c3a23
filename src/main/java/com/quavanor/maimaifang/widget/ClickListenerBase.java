package com.quavanor.maimaifang.widget;

import android.view.View;

/**
 * Base of the split-out click listeners; subclasses implement onClick.
 */
public abstract class ClickListenerBase implements View.OnClickListener {
}
