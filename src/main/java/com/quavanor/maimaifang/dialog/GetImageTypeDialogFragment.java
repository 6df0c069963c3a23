/*
 * A caller creates the dialog with newInstance, sets an OnItemCallbackListener and shows it.
 * onCreateView wires the camera, gallery and cancel views of dialog_image_type to onClick, which
 * dismisses the dialog and then reports TYPE_CAMERA or TYPE_GALLERY.
 */
package com.quavanor.maimaifang.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.maimaifang.R;

/**
 * Chooser between the camera and the gallery as the source of a picture. The dialog closes
 * before the choice is reported; cancel reports nothing.
 */
public class GetImageTypeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The values passed to onItemClickCallback.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_GALLERY = 1;

    public static interface OnItemCallbackListener {
        void onItemClickCallback(int type);
    }

    /**
     * Must be set before any camera or gallery tap. It lives only in this field, so each new
     * instance needs it set again.
     */
    private OnItemCallbackListener itemCallbackListener;

    public static GetImageTypeDialogFragment newInstance() {
        return new GetImageTypeDialogFragment();
    }

    public void setOnItemCallbackListener(OnItemCallbackListener listener) {
        this.itemCallbackListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.httpDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_type, container, false);
        view.findViewById(R.id.image_type_camera).setOnClickListener(this);
        view.findViewById(R.id.image_type_gallery).setOnClickListener(this);
        view.findViewById(R.id.image_type_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Runs first for every click, so cancel only closes the dialog, and any follow-up action
        // runs after the dismiss request.
        dismiss();
        if (v.getId() == R.id.image_type_camera) {
            itemCallbackListener.onItemClickCallback(TYPE_CAMERA);
        } else if (v.getId() == R.id.image_type_gallery) {
            itemCallbackListener.onItemClickCallback(TYPE_GALLERY);
        }
    }
}
