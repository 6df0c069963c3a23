package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavanor.maimaifang.dialog.HttpResultDialog;

/**
 * "取消" closes the dialog; "确定" closes it and opens the market page of the Baidu Map app.
 */
class InstallMapDialogListener implements HttpResultDialog.DialogListener {
    final PropertyMapActivity activity;
    final HttpResultDialog dialog;

    InstallMapDialogListener(PropertyMapActivity activity, HttpResultDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        dialog.dismiss();
        // The market: URI needs an installed app store. With none, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.baidu.BaiduMap"));
        activity.startActivity(intent);
    }
}
