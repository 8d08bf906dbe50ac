/*
 * Shows a two-page swipeable detail screen with tabs. It builds two TransactionDetailPager pages,
 * hands them to a pager adapter, and links the tab strip to the ViewPager so the tabs and pages
 * follow each other.
 */
package com.syvitec.cmm.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.TransactionDetailPagerAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.pager.TransactionDetailPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout_transaction_detail)
    TabLayout tabLayoutTransactionDetail;
    @BindView(R.id.viewpager_transaction_detail)
    ViewPager viewpagerTransactionDetail;

    /**
     * Holds the page objects for the adapter: position 0 is the pager built with 1, and position 1
     * is the one built with 2.
     */
    private List<TransactionDetailPager> transactionDetailPagerList;

    @Override
    protected void initData() {
        initViewPager();
    }

    private void initViewPager() {
        transactionDetailPagerList = new ArrayList<>();
        transactionDetailPagerList.add(new TransactionDetailPager(this, 1));
        transactionDetailPagerList.add(new TransactionDetailPager(this, 2));
        TransactionDetailPagerAdapter transactionDetailPagerAdapter = new TransactionDetailPagerAdapter(this, transactionDetailPagerList);
        viewpagerTransactionDetail.setAdapter(transactionDetailPagerAdapter);
        // Runs after setAdapter, so the tab strip takes its tabs from the adapter already in
        // place, and choosing a tab switches the page.
        tabLayoutTransactionDetail.setupWithViewPager(viewpagerTransactionDetail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

}
