package com.quavanor.maimaifang.ui.user;

import android.text.TextUtils;

import com.quavanor.maimaifang.bean.Store;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders stores by the first character of their lower-cased group letter; all-digit or missing
 * letters count as "#", which sorts before the letters.
 */
class StoreLetterComparator implements Comparator<Store> {
    private static char sortChar(Store store) {
        String letter = store.getLetter();
        if (TextUtils.isEmpty(letter) || TextUtils.isDigitsOnly(letter)) {
            // '#' sorts below every lower-case letter, so these stores come first.
            return '#';
        }
        // Lower-casing makes "B" and "b" fall in the same group.
        return letter.toLowerCase(Locale.CHINA).charAt(0);
    }

    @Override
    public int compare(Store lhs, Store rhs) {
        // Both values are chars (0 to 65535), so the difference cannot overflow.
        return sortChar(lhs) - sortChar(rhs);
    }
}
