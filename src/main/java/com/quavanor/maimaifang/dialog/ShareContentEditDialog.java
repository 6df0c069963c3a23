/*
 * Shows an editable text, prefilled from the "title" argument, with cancel and send buttons. Send
 * passes the trimmed text to the listener set beforehand, and both buttons close the dialog.
 */
package com.quavanor.maimaifang.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavanor.maimaifang.R;

/**
 * Lets the agent edit the text of a share, prefilled with the argument "title"; "share" hands the
 * text to the listener and closes the dialog.
 */
public class ShareContentEditDialog extends DialogFragment implements View.OnClickListener {

    public static interface OnShareListener {
        void onShare(String content);
    }

    private OnShareListener shareListener;
    /**
     * Kept from onCreateView so onClick can read what the user typed.
     */
    private EditText contentEdit;

    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.httpDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_edit, container, false);
        contentEdit = (EditText) view.findViewById(R.id.share_edit_content);
        // The caller must set the arguments before showing, since there is no factory here; a
        // missing title key leaves the field empty.
        contentEdit.setText(getArguments().getString("title"));
        view.findViewById(R.id.share_btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.share_btn_send).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_btn_send) {
            // trim strips leading and trailing whitespace, so "  hi " is shared as "hi".
            shareListener.onShare(contentEdit.getText().toString().trim());
        }
        // Also reached for cancel, so either button closes the dialog.
        dismiss();
    }
}
