/*
 * First-run guide screen. initData fills a banner with three guide drawables that advance on a
 * timer. Tapping the buyer or seller tile opens LoginActivity, stores the chosen role under
 * user_type through SPUtils, and removes this activity through ActivityManager.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.fragment.HomeFragment;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.SPUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.ll_guide_buyer)
    LinearLayout llGuideBuyer;
    @BindView(R.id.ll_guide_seller)
    LinearLayout llGuideSeller;
    @BindView(R.id.banner_guide)
    Banner bannerGuide;

    /**
     * Holds drawable resource ids, not loaded images. The banner hands each Integer to its image
     * loader.
     */
    private List<Integer> imageList;

    /**
     * Relies on bannerGuide already being bound when it runs; otherwise the first banner call
     * throws NullPointerException.
     */
    @Override
    protected void initData() {

        imageList = new ArrayList<>();
        imageList.add(R.drawable.guide1);
        imageList.add(R.drawable.guide2);
        imageList.add(R.drawable.guide3);

        // setImages must come before start, which builds the pages from the list. 2000 is the
        // delay in milliseconds between pages.
        bannerGuide.setBannerStyle(0);
        bannerGuide.setImageLoader(new HomeFragment.GlideImageLoader());
        bannerGuide.setImages(imageList);
        bannerGuide.setDelayTime(2000);
        bannerGuide.start();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_guide;

    }

    /**
     * The buyer tile stores user_type 1 and the seller tile stores 2. The two branches are
     * otherwise identical, and any other id falls through with no action.
     */
    @OnClick({R.id.ll_guide_buyer, R.id.ll_guide_seller})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_guide_buyer:
                enterActivity(LoginActivity.class, null);
                SPUtils.putParam(this, "user_type", 1);
                ActivityManager.getInstance().remove(this);
                break;
            case R.id.ll_guide_seller:
                enterActivity(LoginActivity.class, null);
                SPUtils.putParam(this, "user_type", 2);
                ActivityManager.getInstance().remove(this);
                break;
        }


    }
}
