package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;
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
 * Shows a server result or a choice with one or two buttons. The listener, built with this
 * dialog, decides what each button does and dismisses it.
 */
public class HttpResultDialog extends DialogFragment implements View.OnClickListener {

    public interface DialogListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }

    private DialogListener dialogListener;

    public HttpResultDialog() {
        this(R.style.httpDialog);
    }

    @SuppressLint("ValidFragment")
    public HttpResultDialog(int theme) {
        setStyle(STYLE_NO_TITLE, theme);
    }

    /**
     * One button (the right one) under the message.
     */
    public static Bundle buildArgs(String message, String button) {
        return buildArgs(message, null, true, button);
    }

    /**
     * leftText and rightText label the two buttons; cancelable says whether back or a touch
     * outside may close the dialog.
     */
    public static Bundle buildArgs(String message, String leftText, boolean cancelable,
            String rightText) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("left", leftText);
        args.putString("right", rightText);
        args.putBoolean("cancelable", cancelable);
        return args;
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(getArguments().getBoolean("cancelable", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dialog_message)).setText(args.getString("message"));
        Button leftButton = (Button) view.findViewById(R.id.dialog_btn_left);
        if (TextUtils.isEmpty(args.getString("left"))) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(args.getString("left"));
            leftButton.setOnClickListener(this);
        }
        Button rightButton = (Button) view.findViewById(R.id.dialog_btn_right);
        rightButton.setText(args.getString("right"));
        rightButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_btn_left) {
            dialogListener.onLeftClick(v);
        } else {
            dialogListener.onRightClick(v);
        }
    }
}
