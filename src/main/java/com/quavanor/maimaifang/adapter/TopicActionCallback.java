/*
 * Receives an Intent and a result code prepared by topic item clicks.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Intent;

public interface TopicActionCallback {
	public void onActionResult(Intent data, int resultCode);
}
