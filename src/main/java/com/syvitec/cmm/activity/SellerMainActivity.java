/*
 * Shows one of three seller fragments (order, shop, my) in a frame according to the checked bottom
 * radio button. Each fragment is added the first time it is picked and only hidden or shown
 * afterwards. Leaving by the back key needs two presses within two seconds, timed by a delayed
 * handler message. A result with request code 10 calls getDataForNet on the shop fragment and on
 * each of its pager pages.
 */
package com.syvitec.cmm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.fragment.SellerMyFragment;
import com.syvitec.cmm.fragment.SellerOrderFragment;
import com.syvitec.cmm.fragment.SellerShopFragment;

import java.lang.ref.WeakReference;

public class SellerMainActivity extends BaseActivity {
    @BindView(R.id.fl_seller_main_content)
    FrameLayout flSellerMainContent;
    @BindView(R.id.rb_seller_main_order)
    RadioButton rbSellerMainOrder;
    @BindView(R.id.rb_seller_main_shop)
    RadioButton rbSellerMainShop;
    @BindView(R.id.rb_seller_main_my)
    RadioButton rbSellerMainMy;
    @BindView(R.id.rg_seller_main_bottom)
    RadioGroup rgSellerMainBottom;
    /**
     * The fragment now visible in the frame; null until the first switch, which is why
     * switchFragment checks it before hiding.
     */
    private Fragment currentFragment;
    private SellerOrderFragment sellerOrderFragment;
    private SellerShopFragment sellerShopFragment;
    private SellerMyFragment sellerMyFragment;
    private SellerMainHandler handler;
    /**
     * True for the two seconds after a first back press; only SellerMainHandler clears it.
     */
    private boolean isExit;

    /**
     * Order matters: the fragments must exist and the listener must be attached before check(),
     * because check() fires onCheckedChanged, and that call is what puts the order fragment on
     * screen.
     */
    @Override
    protected void initData() {
        //初始化fragment
        initFragment();
        //设置radioGroup的监听
        setRadioGroupListener();
        //设置默认选中的是订单radioButton
        rgSellerMainBottom.check(R.id.rb_seller_main_order);
        //初始化handler
        handler = new SellerMainHandler(new WeakReference<>(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press consumes the key and schedules message 0 in 2000 ms to clear the flag.
            // For example, presses at 0 s and 1.5 s leave the screen; presses at 0 s and 2.5 s
            // just show the toast again.
            if (!isExit) {
                isExit = true;
                CustomToast.showToast(R.drawable.success, "再按一次退出");
                handler.sendEmptyMessageDelayed(0, 2000);
                return true;
            } else {
                // A second press within the window calls removeCurrentActivity, and the key still
                // goes on to super.onKeyDown.
                removeCurrentActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page in the shop fragment's pager list gets getDataForNet(1, true), then the
        // fragment itself gets getDataForNet(); this relies on initData having set
        // sellerShopFragment.
        if (requestCode == 10) {
            for (int i = 0; i < sellerShopFragment.getSellerShopPagerList().size(); i++) {
                sellerShopFragment.getSellerShopPagerList().get(i).getDataForNet(1, true);
            }
            sellerShopFragment.getDataForNet();
        }
    }

    public SellerShopFragment getSellerShopFragment() {
        return sellerShopFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_main;
    }

    /**
     * Static and holding the activity only through a WeakReference, so the pending delayed message
     * does not keep the activity strongly reachable.
     */
    static class SellerMainHandler extends Handler {
        private WeakReference<SellerMainActivity> sellerMainActivityWeakReference;

        public SellerMainHandler(WeakReference<SellerMainActivity> activityWeakReference) {
            sellerMainActivityWeakReference = activityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message resets the exit flag; onKeyDown sends message 0, and nothing else here
            // sends one.
            sellerMainActivityWeakReference.get().isExit = false;
        }
    }

    private void setRadioGroupListener() {
        rgSellerMainBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the three tabs are ignored and leave the current fragment in
                // place.
                switch (checkedId) {
                    case R.id.rb_seller_main_order:
                        switchFragment(sellerOrderFragment);
                        break;
                    case R.id.rb_seller_main_shop:
                        switchFragment(sellerShopFragment);
                        break;
                    case R.id.rb_seller_main_my:
                        switchFragment(sellerMyFragment);
                        break;
                }
            }
        });
    }

    /**
     * Fresh instances are made first so each field is non-null even when nothing was restored;
     * restored fragments then replace them by type.
     */
    private void initFragment() {
        sellerOrderFragment = new SellerOrderFragment();
        sellerShopFragment = new SellerShopFragment();
        sellerMyFragment = new SellerMyFragment();
        // After a recreation the fragment manager has put back the fragments added before; those
        // are kept, so no second set is added on top of them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SellerOrderFragment) {
                sellerOrderFragment = (SellerOrderFragment) fragment;
            } else if (fragment instanceof SellerShopFragment) {
                sellerShopFragment = (SellerShopFragment) fragment;
            } else if (fragment instanceof SellerMyFragment) {
                sellerMyFragment = (SellerMyFragment) fragment;
            }
        }
    }

    /**
     * Picking the fragment already shown does nothing. Otherwise one transaction hides the current
     * fragment and adds the target to the frame on first use, or just shows it when it is already
     * added. currentFragment is updated as soon as commit is queued.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.fl_seller_main_content, targetFragment).commit();
            } else {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(targetFragment).commit();
            }
            currentFragment = targetFragment;
        }
    }
}
