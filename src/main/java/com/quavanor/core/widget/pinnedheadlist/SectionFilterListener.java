/*
 * Supplies the letters to filter and receives the matching letters with their text.
 */
package com.quavanor.core.widget.pinnedheadlist;

import java.util.ArrayList;

public interface SectionFilterListener {

    ArrayList<String> getLetters();

    void onSearch(CharSequence text, ArrayList<String> letters);
}
