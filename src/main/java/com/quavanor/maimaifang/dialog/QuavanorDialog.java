/*
 * Shows a message box whose texts and button visibility all come from the argument Bundle that
 * buildArguments fills, so the factories and subclasses differ only in the arguments they pass.
 * onCreate applies the style and cancelability, onCreateView copies the bundle into the views, and
 * onClick sends the right button to the click listener and any other button to the cancel listener
 * before dismissing. The listeners are fields set after construction.
 */
package com.quavanor.maimaifang.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

/**
 * Message dialog with a confirm button and an optional cancel button. Each button closes the
 * dialog after calling its listener, if one is set.
 */
public class QuavanorDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Called only for the right (confirm) button.
     */
    public static interface OnBtnClickListener {
        void OnBtnClickCallback(View v);
    }

    /**
     * Called for the left (cancel) button.
     */
    public static interface onBtnCancelListener {
        void onBtnCancelCallback(View v);
    }

    private OnBtnClickListener btnClickListener;
    private onBtnCancelListener btnCancelListener;

    /**
     * Confirmation with the given confirm text and a cancel button (dialog_cancel).
     */
    public static QuavanorDialog newInstance(String message, String okText) {
        return newInstance(message, okText, true, null);
    }

    /**
     * The cancel button shows only when showCancel is set and cancelText is not empty; a null
     * cancelText reads dialog_cancel.
     */
    public static QuavanorDialog newInstance(String message, String okText, boolean showCancel,
            String cancelText) {
        QuavanorDialog dialog = new QuavanorDialog();
        dialog.setArguments(buildArguments(false, null, message, okText, showCancel, cancelText));
        return dialog;
    }

    /**
     * Package-private so subclasses in this package share one key set. Keys it never writes, such
     * as cancelable, fall back to the defaults their readers give.
     */
    static Bundle buildArguments(boolean showTitle, String title, String message, String okText,
            boolean showCancel, String cancelText) {
        Bundle args = new Bundle();
        args.putBoolean("show_title", showTitle);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("ok", okText);
        args.putBoolean("show_cancel", showCancel);
        args.putString("cancel", cancelText);
        return args;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    public void setOnBtnCancelListener(onBtnCancelListener listener) {
        this.btnCancelListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.httpDialog);
        // Only HttpResultDialog.buildArgs writes cancelable. Bundles built by buildArguments alone
        // default to true, so back and an outside touch close the dialog.
        setCancelable(getArguments().getBoolean("cancelable", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        Bundle args = getArguments();
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        // Otherwise the title view keeps the visibility the layout gives it.
        if (args.getBoolean("show_title")) {
            titleView.setText(args.getString("title"));
            titleView.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.dialog_message)).setText(args.getString("message"));
        Button okButton = (Button) view.findViewById(R.id.dialog_btn_right);
        okButton.setText(args.getString("ok"));
        okButton.setOnClickListener(this);
        Button cancelButton = (Button) view.findViewById(R.id.dialog_btn_left);
        // getString with a default returns it when the key is absent or mapped to null. So a null
        // cancel text gives dialog_cancel, while an empty string hides the button.
        String cancelText = args.getString("cancel", getString(R.string.dialog_cancel));
        // Example: showCancel true with null text shows a dialog_cancel button; showCancel false
        // hides the button whatever the text.
        if (args.getBoolean("show_cancel") && !TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(this);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, in practice the left button, counts as cancel.
        if (v.getId() == R.id.dialog_btn_right) {
            if (btnClickListener != null) {
                btnClickListener.OnBtnClickCallback(v);
            }
        } else if (btnCancelListener != null) {
            btnCancelListener.onBtnCancelCallback(v);
        }
        // Runs after either callback, even with no listener set, so callers never close the dialog
        // themselves.
        dismiss();
    }
}
