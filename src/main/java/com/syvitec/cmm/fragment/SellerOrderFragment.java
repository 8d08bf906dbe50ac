/*
 * Hosts four SellerOrderChildFragment tabs inside one frame and switches between them with a radio
 * group. initFragment builds the children for statuses 2, 3, 0 and 7 in radio order and swaps in
 * any that the child fragment manager restored. It then checks the first button, whose listener
 * shows the first child. switchFragment hides the previous child and adds or shows the new one, so
 * each child keeps its views and loaded pages while hidden.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellerOrderFragment extends BaseFragment
{
    @BindView(R.id.tv_home_title)
    ImageView tvHomeTitle;
    @BindView(R.id.rb_seller_order_fragment_un_shipped)
    RadioButton rbSellerOrderFragmentUnShipped;
    @BindView(R.id.rb_seller_order_fragment_underway)
    RadioButton rbSellerOrderFragmentUnderway;
    @BindView(R.id.rb_seller_order_fragment_completed)
    RadioButton rbSellerOrderFragmentCompleted;
    @BindView(R.id.rb_seller_order_fragment_all)
    RadioButton rbSellerOrderFragmentAll;
    @BindView(R.id.rg_seller_order_fragment)
    RadioGroup rgSellerOrderFragment;
    @BindView(R.id.fl_seller_order_fragment)
    FrameLayout flSellerOrderFragment;
    /**
     * The index follows the radio order: 0 is un-shipped (status 2), 1 is underway (3), 2 is
     * completed (0) and 3 is all (7).
     */
    private List<SellerOrderChildFragment> sellerOrderChildFragments = new ArrayList<>();
    /**
     * The child currently shown; it is null until the first switch.
     */
    private Fragment preFragment;

    @Override
    public View initView()
    {
        return View.inflate(context, R.layout.fragment_seller_order, null);
    }

    @Override
    public void initData()
    {
        super.initData();
        initFragment();
    }

    private void initFragment()
    {
        sellerOrderChildFragments.add(new SellerOrderChildFragment(2));
        sellerOrderChildFragments.add(new SellerOrderChildFragment(3));
        sellerOrderChildFragments.add(new SellerOrderChildFragment(0));
        sellerOrderChildFragments.add(new SellerOrderChildFragment(7));
        // After a recreation the child fragment manager has put back the tabs added before; those
        // are kept in their places, so no second set is added on top of them.
        List<Integer> statuses = Arrays.asList(2, 3, 0, 7);
        for (Fragment fragment : getChildFragmentManager().getFragments())
        {
            if (fragment instanceof SellerOrderChildFragment)
            {
                // The restored fragment's status picks its slot; for example, a restored status 0
                // child replaces index 2.
                sellerOrderChildFragments.set(statuses.indexOf(fragment.getArguments().getInt("status")), (SellerOrderChildFragment) fragment);
            }
        }
        rgSellerOrderFragment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.rb_seller_order_fragment_un_shipped:
                        switchFragment(sellerOrderChildFragments.get(0));
                        break;
                    case R.id.rb_seller_order_fragment_underway:
                        switchFragment(sellerOrderChildFragments.get(1));
                        break;
                    case R.id.rb_seller_order_fragment_completed:
                        switchFragment(sellerOrderChildFragments.get(2));
                        break;
                    case R.id.rb_seller_order_fragment_all:
                        switchFragment(sellerOrderChildFragments.get(3));
                        break;
                }
            }
        });

        // The listener is set first so that this check reaches it and shows the un-shipped child.
        rgSellerOrderFragment.check(R.id.rb_seller_order_fragment_un_shipped);
    }

    private void switchFragment(Fragment fragment)
    {
        // Re-selecting the child that is already shown does nothing.
        if (fragment != preFragment)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Hiding keeps the previous child attached, so its list and page counter survive, and
            // it receives onHiddenChanged instead of being destroyed.
            if (!fragment.isAdded())
            {
                if (preFragment != null)
                {
                    fragmentTransaction.hide(preFragment);
                }
                fragmentTransaction.add(R.id.fl_seller_order_fragment, fragment).commit();
            } else
            {
                if (preFragment != null)
                {
                    fragmentTransaction.hide(preFragment);
                }
                fragmentTransaction.show(fragment).commit();
            }
            preFragment = fragment;
        }
    }
}
