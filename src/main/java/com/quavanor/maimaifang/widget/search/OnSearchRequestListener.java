package com.quavanor.maimaifang.widget.search;

/**
 * Callbacks of SearchWidgetNoButton: the text was cleared, or a search was asked for with the
 * keyboard's search key.
 */
public interface OnSearchRequestListener {
    /**
     * Called after the field has been emptied.
     */
    void onClearText();

    /**
     * text is trimmed and may be empty.
     */
    void onButtonClicked(String text);
}
