/*
 * Shows a list of strings in a no-title dialog and marks with an image the row equal to the
 * current value. The items, the preselected value and the type number travel in the fragment
 * arguments and are read back in onCreate. The two listeners are plain fields set by the caller. A
 * tap updates the current value, tells both listeners, then dismisses. Dismissing runs onDismiss,
 * so the select listener hears about that tap a second time.
 */
package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of filter values with the current one marked. A tap reports the value (and
 * its position in the list) and closes the dialog; closing reports the value then in force.
 * type tells the caller's filters apart.
 */
public class ListFilterDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * onSelected fires only on a tap. onDismiss fires on every close, including back or an outside
     * touch, with the last tapped value or the preselected one.
     */
    public static interface OnDialogPickerListener {
        void onSelected(int type, String value);

        void onDismiss(int type, String value);
    }

    private OnDialogPickerListener selectListener;
    /**
     * Gets the tapped value with its list position; unlike selectListener, it hears nothing of
     * dismissals.
     */
    private OnValueSelectedListener pickerListener;
    private ArrayList<String> items;
    private String currentValue;
    private int type;

    public ListFilterDialog() {
    }

    @SuppressLint("ValidFragment")
    public ListFilterDialog(Context context, List<String> items, String selected, int type) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because Bundle's putStringArrayList takes only that type.
        args.putStringArrayList("items", new ArrayList<String>(items));
        args.putString("selected", selected);
        args.putInt("type", type);
        setArguments(args);
    }

    public void setOnSelectListener(OnDialogPickerListener listener) {
        this.selectListener = listener;
    }

    public void setPickerListener(OnValueSelectedListener listener) {
        this.pickerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same no-title style and theme as the message dialogs.
        setStyle(STYLE_NO_TITLE, R.style.httpDialog);
        items = getArguments().getStringArrayList("items");
        // May be null or missing from items; then no row is marked until a tap.
        currentValue = getArguments().getString("selected");
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.filter_list);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the callbacks, so the onDismiss that dismiss() triggers reports this same
        // value.
        currentValue = items.get(position);
        if (selectListener != null) {
            selectListener.onSelected(type, currentValue);
        }
        if (pickerListener != null) {
            pickerListener.onValueSelected(currentValue, position);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectListener != null) {
            selectListener.onDismiss(type, currentValue);
        }
    }

    private class FilterAdapter extends FddBaseAdapter<String> {

        /**
         * Built in onCreateView, after onCreate has read items from the arguments, so the list it
         * copies is already set.
         */
        FilterAdapter() {
            super(getActivity());
            initItems(ListFilterDialog.this.items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView reuses rows, so the mark's visibility is set on every call; a recycled row
            // never keeps an old mark.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item,
                        parent, false);
            }
            String value = getItem(position);
            ((TextView) convertView.findViewById(R.id.txtProjectName)).setText(value);
            // Example: with items [A, B, C] and current value B, only row 1 shows the mark. A null
            // current value marks nothing.
            convertView.findViewById(R.id.imgSelected).setVisibility(
                    value.equals(currentValue) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
