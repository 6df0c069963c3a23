/*
 * Builds, in code, a horizontal row of a single-line EditText and a clear TextView, with the field
 * taking the width the clear view leaves. A TextWatcher shows the clear view only while the field
 * holds text. The keyboard's search action sends the trimmed text to the listener's
 * onButtonClicked, and a tap on the clear view empties the field and then calls onClearText. Both
 * callbacks go to the listener given to setOnSearchRequestListener, so it has to be set before the
 * user can search or clear.
 */
package com.quavanor.maimaifang.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

/**
 * Search field without a search button: the keyboard's search key asks for a search,
 * and the clear text, shown while there is text, empties the field.
 */
public class SearchWidgetNoButton extends LinearLayout implements TextView.OnEditorActionListener,
        View.OnClickListener, TextWatcher {

    private EditText editText;
    private TextView clearView;
    private OnSearchRequestListener listener;

    public SearchWidgetNoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(R.string.search_widget_hint);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        // Width 0 with weight 1 lets the field stretch over all space the wrap-content clear view
        // does not take.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearView = new TextView(context);
        clearView.setText(R.string.search_widget_clear);
        // Eight density-independent pixels turned into pixels, e.g. 16 px at density 2.0; the cast
        // truncates any fraction.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        clearView.setPadding(padding, padding, padding, padding);
        // Hidden at first because the field starts empty; afterTextChanged switches it from here
        // on.
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(this);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchRequestListener(OnSearchRequestListener listener) {
        this.listener = listener;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action is left to the framework by returning false.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Trimmed, so "  sofa " arrives as "sofa" and a query of only spaces arrives as "".
        listener.onButtonClicked(editText.getText().toString().trim());
        return true;
    }

    @Override
    public void onClick(View v) {
        // Emptying the text runs afterTextChanged, which hides the clear view before the listener
        // hears of it.
        editText.setText("");
        listener.onClearText();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
