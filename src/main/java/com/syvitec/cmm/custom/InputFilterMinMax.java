/*
 * Checks each edit to a numeric field by building the text it would produce and parsing it as a
 * double. It returns null to accept the edit as typed, or an empty string to drop the inserted
 * characters and keep the old text.
 */
package com.syvitec.cmm.custom;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit of a number field whose result would lie outside [min, max]. A result below
 * min is let through only while it can still grow into the range by typing more decimals
 * (such as "0" or "0.0" when min is below 1); deletions always go through.
 */
public class InputFilterMinMax implements InputFilter {
    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        // Bounds come as text and are parsed once; text that is not a number throws
        // NumberFormatException here.
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate is the old text with the range dstart to dend replaced by the new
        // characters.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An empty field or a lone point is allowed, so the user can clear the field or start a
        // decimal.
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        double value;
        try {
            value = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as one with a second point, is refused.
            return "";
        }
        if (value > max) {
            return "";
        }
        if (value >= min) {
            return null;
        }
        // Below min: a decimal still being typed may reach min.
        boolean canGrow = min < 1 && (result.contains(".") || value == 0);
        return canGrow ? null : "";
    }
}
