/*
 * Shows a balance passed in by the opening screen and lets the user choose a withdrawal route.
 * initData reads the "balance" extra into the money label. Tapping the bank row or the zfb row
 * opens SellerWithdrawActivity with withdraw_way set to 1 or 2, and then passes this activity to
 * ActivityManager.remove. The back icon calls removeCurrentActivity.
 */
package com.syvitec.cmm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.utils.ActivityManager;

public class SellerBalanceActivity extends BaseActivity {


    @BindView(R.id.iv_seller_balance_back)
    ImageView ivSellerBalanceBack;
    @BindView(R.id.rl_seller_balance_bank)
    RelativeLayout rlSellerBalanceBank;
    @BindView(R.id.rl_seller_balance_zfb)
    RelativeLayout rlSellerBalanceZfb;
    @BindView(R.id.tv_seller_balance_money)
    TextView tvSellerBalanceMoney;
    /**
     * The balance only as it was received in the intent; nothing on this screen changes it.
     */
    private double balance;

    @Override
    protected void initData() {
        getDataForLast();



    }

    private void getDataForLast() {
        Intent intent=getIntent();
        // A missing extra gives 0, shown as "0.0"; String.valueOf prints the double without
        // formatting, so 12.5 is shown as "12.5".
        balance = intent.getDoubleExtra("balance", 0);
        tvSellerBalanceMoney.setText(String.valueOf(balance));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_balance;
    }

    @OnClick({R.id.iv_seller_balance_back, R.id.rl_seller_balance_bank, R.id.rl_seller_balance_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seller_balance_back:
                removeCurrentActivity();
                break;
            case R.id.rl_seller_balance_bank:
                // The withdraw screen is started first, and only then is this activity handed to
                // ActivityManager.remove.
                Intent intent = new Intent(this, SellerWithdrawActivity.class);
                intent.putExtra("withdraw_way", 1);//1是银行卡，2是支付宝
                startActivity(intent);
                ActivityManager.getInstance().remove(SellerBalanceActivity.this);
                break;
            case R.id.rl_seller_balance_zfb:
                // Same as the bank row except for the withdraw_way value.
                Intent zfbIntent = new Intent(this, SellerWithdrawActivity.class);
                zfbIntent.putExtra("withdraw_way", 2);//1是银行卡，2是支付宝
                startActivity(zfbIntent);
                ActivityManager.getInstance().remove(SellerBalanceActivity.this);
                break;
        }
    }
}
