/*
 * Builds a row of five ImageViews in code, all showing the filled star picture, and shows a rating
 * by greying out the stars past the count. A tap goes through setStar, which updates starCount and
 * the tints, and is then passed to the listener. GetStarCount reads the same value at any time.
 */
package com.syvitec.cmm.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitec.cmm.R;

/**
 * Five tappable stars. Tapping the n-th star lights stars 1..n, makes n the star count and
 * reports it to the listener. All five are lit at first (star count 5): a form left untouched
 * rates full, as the server takes it.
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_NUMBER = 5;
    /**
     * Sizes are in dp and turned into pixels for the screen by dp(): 24 dp at density 2 is 48 px.
     */
    private static final int STAR_SIZE_DP = 24;
    private static final int STAR_GAP_DP = 6;
    private static final int EMPTY_STAR_COLOR = Color.parseColor("#DDDDDD");

    private final ImageView[] stars = new ImageView[STAR_NUMBER];
    /**
     * Written only by setStar, so it is always 1 to 5 once the constructor has run.
     */
    private int starCount;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(STAR_SIZE_DP);
        int gap = dp(STAR_GAP_DP);
        for (int i = 0; i < STAR_NUMBER; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // Every star but the first gets a gap before it, so the row has no margin at its
                // outer edges.
                params.leftMargin = gap;
            }
            star.setLayoutParams(params);
            star.setImageResource(R.drawable.star_fill);
            // Captured per star, so the third star's listener always sets 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(RatingBarView.this, count);
                    }
                }
            });
            stars[i] = star;
            addView(star);
        }
        // Lights all five without calling the listener, since none can be set yet.
        setStar(STAR_NUMBER);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public int getStarCount() {
        return starCount;
    }

    private void setStar(int count) {
        starCount = count;
        for (int i = 0; i < STAR_NUMBER; i++) {
            // Unlit stars are the same picture greyed out.
            if (i < count) {
                stars[i].clearColorFilter();
            } else {
                // SRC_IN keeps the star's shape and paints its visible pixels grey, so one picture
                // serves both states. Example: a count of 3 clears stars 1 to 3 and greys 4 and 5.
                stars[i].setColorFilter(EMPTY_STAR_COLOR, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private int dp(int value) {
        // ApplyDimension returns a float; the cast drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * object is the RatingBarView that was tapped; rating is its new star count (1 to 5).
     */
    public interface OnRatingListener {
        void onRating(Object object, int rating);
    }
}
