/*
 * Shows an about page: a version label and two rows that open the service contract screen and the
 * privacy policy screen. initData fills the label, and onViewClicked picks the next screen from
 * the clicked row's id.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.utils.VersionUtils;

public class RelateActivity extends BaseActivity {


    @BindView(R.id.rl_relate_service_contract)
    RelativeLayout rlRelateServiceContract;
    @BindView(R.id.rl_relate_privacy_policy)
    RelativeLayout rlRelatePrivacyPolicy;
    @BindView(R.id.tv_relate_version)
    TextView tvRelateVersion;

    @Override
    protected void initData() {
        // The version name from VersionUtils is put after the fixed prefix in the format string.
        tvRelateVersion.setText(String.format("菜买买%s", VersionUtils.getVerName(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate;
    }

    @OnClick({R.id.rl_relate_service_contract, R.id.rl_relate_privacy_policy})
    public void onViewClicked(View view) {
        // Each of the two bound row ids opens its own screen through enterActivity; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_relate_privacy_policy:
                enterActivity(PrivacyPolicyActivity.class, null);
                break;
            case R.id.rl_relate_service_contract:
                enterActivity(ServiceContractActivity.class, null);
                break;
        }
    }
}
