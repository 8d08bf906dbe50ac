/*
 * Reuses MoneyTextWatcher unchanged, keeping its default of two digits after the point; it adds no
 * behaviour of its own.
 */
package com.syvitec.cmm.custom;

import android.widget.EditText;

/**
 * The price field's watcher: a plain decimal with at most two digits after the point, fixed the
 * same way as an amount (see MoneyTextWatcher).
 */
public class PointTextWatch extends MoneyTextWatcher {

    public PointTextWatch(EditText editText) {
        super(editText);
    }
}
