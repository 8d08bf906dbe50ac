/*
 * Reads the "image" extra in initData, hands it to Glide to load into ivBigImage, and makes a tap
 * on that view end the screen.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

/**
 * Shows the image of the "image" extra (a URL or file path) over the whole screen. A tap on the
 * image closes the screen again, without animation, as it was opened.
 */
public class PhotoActivity extends BaseActivity {
    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {
        String image = getIntent().getStringExtra("image");
        // Glide.with(this) ties the load to this activity's lifecycle, so the load stops when the
        // activity is destroyed.
        Glide.with(this).load(image).into(ivBigImage);
        ivBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCurrentActivity();
                // Called right after the activity is removed, so that closing uses no transition
                // animation.
                overridePendingTransition(0, 0);
            }
        });
    }
}
