/*
 * Normalises an amount field after every change. It builds a corrected string from the current
 * text and writes it back only when it differs, so correct or empty text is left alone.
 */
package com.syvitec.cmm.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a plain decimal with at most `digits` digits after the point (2 unless
 * set): a leading point becomes "0.", a second point or an extra decimal is dropped, and a
 * leading zero is not followed by another digit.
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * With 0 the point stays but nothing may follow it: "1.5" becomes "1.".
     */
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Sets how many digits may follow the point; returns this watcher so it can be chained.
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // Example: ".5" becomes "0.5".
            text = "0" + text;
        }
        int point = text.indexOf('.');
        if (point >= 0) {
            // All characters after the first point are kept, with further points removed, then cut
            // to digits: "1.2.3" becomes "1.23", and "12.345" becomes "12.34" with 2 digits.
            String decimals = text.substring(point + 1).replace(".", "");
            if (decimals.length() > digits) {
                decimals = decimals.substring(0, digits);
            }
            text = text.substring(0, point + 1) + decimals;
        }
        // Drops one leading zero per pass: "05" becomes "5". The setText below runs the watcher
        // again, so "005" ends as "5".
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            text = text.substring(1);
        }
        if (!text.equals(s.toString())) {
            // Replacing the text calls this watcher again; the fixed text is then left as it is.
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
