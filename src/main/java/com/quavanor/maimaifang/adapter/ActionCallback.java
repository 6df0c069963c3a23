/*
 * Single hook receiving an Intent and request code; RoastTouchListener sends topic-detail intents
 * through it.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Intent;

public interface ActionCallback {

    abstract void dispatch(Intent intent, int requestCode);
}
