/*
 * Caps an EditText's length after each change by trimming everything past maxLength from the end
 * of the text.
 */
package com.syvitec.cmm.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at no more than maxLength characters: anything typed or pasted beyond that
 * is cut off and the cursor is put at the end.
 */
public class LengthTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * With 0, every change leaves the field empty.
     */
    private final int maxLength;

    public LengthTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Editing the Editable calls this watcher again, which then finds the text short enough.
            s.delete(maxLength, s.length());
            // The cursor goes after the last kept character: with maxLength 5, text of 8
            // characters is cut to its first 5 and the cursor sits at 5. The cursor is set on the
            // field given here, so the watcher belongs on that same field.
            editText.setSelection(s.length());
        }
    }
}
