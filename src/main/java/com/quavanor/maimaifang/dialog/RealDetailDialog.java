package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

/**
 * A titled piece of property information (offer, commission) in a scrolling text with a close
 * button.
 */
public class RealDetailDialog extends DialogFragment implements View.OnClickListener {

    public RealDetailDialog() {
    }

    @SuppressLint("ValidFragment")
    public RealDetailDialog(int theme, String content, String title) {
        setStyle(STYLE_NO_TITLE, theme);
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        titleView.setText(getArguments().getString("title"));
        titleView.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(getArguments().getString("content"));
        view.findViewById(R.id.dialog_btn_left).setVisibility(View.GONE);
        Button closeButton = (Button) view.findViewById(R.id.dialog_btn_right);
        closeButton.setText(R.string.dialog_close);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
