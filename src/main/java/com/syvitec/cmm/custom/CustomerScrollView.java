/*
 * Passes each scroll change of a ScrollView to one listener, with the view itself and the new and
 * old scroll offsets.
 */
package com.syvitec.cmm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to a listener (the goods detail page
 * fades its header in with it).
 */
public class CustomerScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // ScrollView's own handling runs first, so the listener sees the view already at its new
        // position. Without a listener, only ScrollView handles the change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Offsets are in pixels: y is the new vertical offset and oldy the previous one, so y minus
     * oldy is the distance just scrolled.
     */
    public interface ScrollViewListener {
        void onScrollChanged(CustomerScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
