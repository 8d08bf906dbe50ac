/*
 * Lets a scrollable text box scroll its own text inside a scrolling page. On each touch it tells
 * its ancestors whether they may take the gesture, then leaves the normal EditText handling to
 * run.
 */
package com.syvitec.cmm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText placed inside a scrolling page: while a finger drags over it and its own text can
 * scroll, it keeps the touch, so the text scrolls instead of the page.
 */
public class CustomerEditText extends AppCompatEditText {

    public CustomerEditText(Context context) {
        super(context);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Ancestors are kept out only while the text has room to scroll up or down;
                    // text that fits lets the page take the drag as usual. Repeating the request
                    // on every move keeps it in force for the whole drag.
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releases the ancestors when the gesture ends, so a later drag elsewhere
                    // scrolls the page again.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
