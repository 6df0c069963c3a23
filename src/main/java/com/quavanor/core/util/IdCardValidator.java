/*
 * Checks an 18-character identity number. It must be 17 digits plus a digit or X, with a real
 * calendar date in characters 7 to 14. The last character must equal the check code picked by a
 * weighted digit sum.
 */
package com.quavanor.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static IdCardValidator getInstance() {
        return new IdCardValidator();
    }

    public boolean isValid(String idCard) {
        String id = idCard.toUpperCase(Locale.US);
        if (!id.matches("^\\d{17}[\\dX]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The sum modulo 11 picks the expected character; a remainder of 2 selects 'X'.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing, so a day 30 in February fails instead of rolling into the next
        // month.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd) != null;
        } catch (ParseException e) {
            return false;
        }
    }
}
