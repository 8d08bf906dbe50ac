/*
 * Shows the current user's page: avatar and nickname, order-status shortcuts, and entries for
 * account security, addresses, customer service and settings. onResume reloads the avatar and
 * nickname from UserInfoUtils each time the page becomes visible. Any exception during that reload
 * is swallowed, so the views keep what they showed before. Each order shortcut opens
 * MyOrderActivity with its own "status" extra, and each row opens its screen through
 * enterActivity, inherited from BaseFragment.
 */
package com.syvitec.cmm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.AccountSecurityActivity;
import com.syvitec.cmm.activity.BuyerSettingActivity;
import com.syvitec.cmm.activity.CallCenterActivity;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.activity.ReceiverAddressActivity;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.UserInfoUtils;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.tv_my_fragment_name)
    TextView tvMyFragmentName;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_my_fragment_unpaid)
    TextView tvMyFragmentUnpaid;
    @BindView(R.id.tv_my_fragment_underway)
    TextView tvMyFragmentUnderway;
    @BindView(R.id.tv_my_fragment_evaluate)
    TextView tvMyFragmentEvaluate;
    @BindView(R.id.tv_my_fragment_refund)
    TextView tvMyFragmentRefund;
    @BindView(R.id.tv_my_fragment_all_order)
    TextView tvMyFragmentAllOrder;
    @BindView(R.id.rl_my_fragment_receiver_address)
    RelativeLayout rlMyFragmentReceiverAddress;
    @BindView(R.id.rl_my_fragment_call_center)
    RelativeLayout rlMyFragmentCallCenter;
    @BindView(R.id.rl_my_fragment_account_security)
    RelativeLayout rlMyFragmentAccountSecurity;
    @BindView(R.id.rl_my_fragment_setting)
    RelativeLayout rlMyFragmentSetting;

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.fragment_my, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

    }


    @OnClick({R.id.iv_setting, R.id.tv_my_fragment_unpaid, R.id.tv_my_fragment_underway
        , R.id.tv_my_fragment_evaluate, R.id.tv_my_fragment_refund, R.id.tv_my_fragment_all_order
        , R.id.rl_my_fragment_receiver_address, R.id.rl_my_fragment_call_center
        , R.id.rl_my_fragment_account_security, R.id.rl_my_fragment_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The gear icon and the settings row share this branch, so both open
            // BuyerSettingActivity.
            case R.id.iv_setting:
            case R.id.rl_my_fragment_setting:
                enterSettingActivity();
                break;
            case R.id.rl_my_fragment_account_security:
                enterAccountSecurityActivity();
                break;
            case R.id.rl_my_fragment_call_center:
                enterCallCenterActivity();
                break;
            case R.id.rl_my_fragment_receiver_address:
                enterReceiverAddressActivity();
                break;
            case R.id.tv_my_fragment_all_order:
                // Each order shortcut passes a different status code (6, 4, 0, 5 or 1);
                // MyOrderActivity reads it as the "status" extra.
                enterAllOrderActivity(6);
                break;
            case R.id.tv_my_fragment_evaluate:
                enterAllOrderActivity(4);
                break;
            case R.id.tv_my_fragment_refund:
                enterAllOrderActivity(0);
                break;
            case R.id.tv_my_fragment_underway:
                enterAllOrderActivity(5);
                break;
            case R.id.tv_my_fragment_unpaid:
                enterAllOrderActivity(1);
                break;

        }
    }

    /**
     * Starts the activity through the context rather than the fragment, so no result returns to
     * this fragment.
     */
    private void enterAllOrderActivity(int status) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

        // getUser is called once per field; if it returns null or either load fails, the catch
        // below leaves the previous avatar and name in place.
        String headPhoto = UserInfoUtils.getUser(context).getAvatarUrl();
        String nickname = UserInfoUtils.getUser(context).getNickname();
            GlideUtils.loadCircleCropImage(headPhoto,ivHeadPhoto);
            // The nickname is shown with the "用户" prefix, so a null nickname appears as that
            // prefix followed by "null".
            tvMyFragmentName.setText("用户"+nickname);
        }catch (Exception e ){

        }
    }

    private void enterAccountSecurityActivity() {
        enterActivity(AccountSecurityActivity.class,null);
    }

    private void enterCallCenterActivity() {
        enterActivity(CallCenterActivity.class,null);
    }

    private void enterSettingActivity() {
        enterActivity(BuyerSettingActivity.class,null);
    }

    private void enterReceiverAddressActivity() {
        enterActivity(ReceiverAddressActivity.class,null);
    }

    @OnClick(R.id.rl_my_fragment_setting)
    public void onViewClicked() {
    }
}
