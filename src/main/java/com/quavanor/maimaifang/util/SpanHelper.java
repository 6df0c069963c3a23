/*
 * Composes styled text by appending pieces to a SpannableStringBuilder. Each coloured piece gets a
 * ForegroundColorSpan and an AbsoluteSizeSpan whose true flag makes the size density-scaled. Null
 * pieces are skipped, so the public builders still return text when some parts are missing. A name
 * that is null or not found leaves the text plain.
 */
package com.quavanor.maimaifang.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds the mixed-style texts (coloured numbers, names) of the lists and detail screens.
 * Sizes are in sp.
 */
public class SpanHelper {

    private static void append(SpannableStringBuilder builder, String text, int color, int size) {
        // Null or empty text is skipped, so no zero-width spans are added.
        if (text == null || text.length() == 0) {
            return;
        }
        // The spans cover only the appended range: appending "12" to a builder of length 3 gives
        // start 3 and end 5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour and size.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void append(SpannableStringBuilder builder, String text) {
        // Null is skipped; plain pieces carry no spans.
        if (text != null) {
            builder.append(text);
        }
    }

    /** prefix + highlighted (coloured) + suffix. */
    public static CharSequence buildHighlightText(String prefix, String highlighted, String suffix, int color, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, prefix);
        append(builder, highlighted, color, size);
        append(builder, suffix);
        return builder;
    }

    /** text with the first occurrence of name coloured. */
    public static CharSequence buildHighlightText(String name, String text, int color, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, text);
        // Gives -1 both for a null argument and for a name not in the text, so those texts come
        // back plain; name "Li" in "Hi Li" gives start 3 and end 5.
        int start = (name == null || text == null) ? -1 : text.indexOf(name);
        // An empty name would match at 0 and give an empty span, so it is excluded.
        if (start >= 0 && name.length() > 0) {
            int end = start + name.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** "回复 name:content" with the name coloured. */
    public static CharSequence buildReplyText(String reply, String toName, String content, int color, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, reply);
        // The space is added even when reply is null, so the result then starts with a space.
        builder.append(" ");
        append(builder, toName, color, size);
        // Content follows the name with no separator of its own.
        append(builder, content);
        return builder;
    }

    /** value and unit coloured, each in its own size. */
    public static CharSequence buildPriceText(String value, String unit, int color, int valueSize, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, value, color, valueSize);
        append(builder, unit, color, unitSize);
        return builder;
    }

    /** value and unit coloured, in one size. */
    public static CharSequence buildTotalPriceText(String value, String unit, int color, int size) {
        // Value and unit share one size.
        return buildPriceText(value, unit, color, size, size);
    }

    /** value coloured, unit plain. */
    public static CharSequence buildValueText(String value, String unit, int color, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, value, color, size);
        append(builder, unit);
        return builder;
    }

    /** min (coloured) minUnit, then max part (coloured) maxUnit; the units stay plain. */
    public static CharSequence buildRangeText(String min, String minUnit, String max, String maxUnit, int color, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, min, color, size);
        append(builder, minUnit);
        append(builder, max, color, size);
        append(builder, maxUnit);
        return builder;
    }

    /** An amount such as "5000.0" shown as "5000", then the unit. */
    public static CharSequence buildAmountText(String value, String unit, int color, int valueSize, int unitSize) {
        // Only a trailing ".0" is cut: "5000.0" becomes "5000", while "5000.00" and "5000.05" stay
        // as they are.
        if (value != null && value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return buildPriceText(value, unit, color, valueSize, unitSize);
    }
}
