/*
 * Shows the seller's profile page: the avatar and nickname come from the stored user, and the
 * balance and total revenue are fetched from the server. Taps on the rows open the settings,
 * withdraw, transaction detail, evaluation, account security and call center screens. Each time
 * the page resumes or is unhidden, getBalanceForNet posts the user id. The OkHttp callback parses
 * the reply on a background thread, stores it in sellerBalanceBean and messages MyHandler, which
 * writes both numbers into the text views. That same stored bean is what the withdraw tap forwards
 * as the balance extra.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.AccountSecurityActivity;
import com.syvitec.cmm.activity.SellerBalanceActivity;
import com.syvitec.cmm.activity.SellerCallCenterActivity;
import com.syvitec.cmm.activity.SellerSettingActivity;
import com.syvitec.cmm.activity.TransactionDetailActivity;
import com.syvitec.cmm.activity.UserEvaluateActivity;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.SellerBalanceBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SellerMyFragment extends BaseFragment
{
    /**
     * These view fields are filled by the ButterKnife binding when the layout is bound. MyHandler
     * and the click handler read them, and ButterKnife needs them to be non-private.
     */
    @BindView(R.id.iv_seller_my_fragment_head_photo)
    ImageView ivSellerMyFragmentHeadPhoto;
    @BindView(R.id.tv_seller_my_fragment_nick_name)
    TextView tvSellerMyFragmentNickName;
    @BindView(R.id.iv_seller_my_fragment_setting)
    ImageView ivSellerMyFragmentSetting;
    @BindView(R.id.tv_seller_my_fragment_turnover)
    TextView tvSellerMyFragmentTurnover;
    @BindView(R.id.tv_seller_my_fragment_balance)
    TextView tvSellerMyFragmentBalance;
    @BindView(R.id.rl_seller_my_fragment_withdraw)
    RelativeLayout rlSellerMyFragmentWithdraw;
    @BindView(R.id.rl_seller_my_fragment_buyer_evaluate)
    RelativeLayout rlSellerMyFragmentBuyerEvaluate;
    @BindView(R.id.rl_seller_my_fragment_setting)
    RelativeLayout rlSellerMyFragmentSetting;
    @BindView(R.id.rl_seller_setting_account_security)
    RelativeLayout rlSellerSettingAccountSecurity;
    @BindView(R.id.rl_seller_my_fragment_call_center)
    RelativeLayout rlSellerMyFragmentCallCenter;

    /**
     * Holds the last reply whose data was non-null. It stays null until the first successful
     * balance load and is only ever reassigned, never cleared, so a failed reload keeps the old
     * numbers on screen.
     */
    private SellerBalanceBean sellerBalanceBean;
    /**
     * The handler is static and holds the fragment weakly, so a pending message does not keep the
     * fragment alive. The no-argument Handler constructor binds it to the looper of the thread
     * that creates the fragment, and handleMessage runs there.
     */
    private MyHandler handler = new MyHandler(new WeakReference<>(this));
    @Override
    public View initView()
    {
        return View.inflate(context, R.layout.fragment_seller_my, null);
    }

    /**
     * The head photo, balance and nickname ids are bound here but have no case in the switch, so
     * tapping them does nothing. The settings icon and the settings row both open
     * SellerSettingActivity.
     */
    @OnClick({R.id.rl_seller_my_fragment_detail, R.id.rl_seller_setting_account_security, R.id.rl_seller_my_fragment_withdraw, R.id.iv_seller_my_fragment_setting, R.id.iv_seller_my_fragment_head_photo, R.id.tv_seller_my_fragment_balance, R.id.tv_seller_my_fragment_nick_name, R.id.rl_seller_my_fragment_buyer_evaluate, R.id.rl_seller_my_fragment_call_center, R.id.rl_seller_my_fragment_setting})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_seller_my_fragment_setting:
                enterActivity(SellerSettingActivity.class, null);
                break;
            case R.id.rl_seller_my_fragment_withdraw:
                Intent intent = new Intent(context, SellerBalanceActivity.class);
                // Before the first successful load the bean is null, and the balance activity
                // starts without a balance extra. After that it receives the value from the last
                // reply, not a freshly fetched one.
                if (sellerBalanceBean != null)
                {
                    intent.putExtra("balance", sellerBalanceBean.getData().getBalance());
                }
                context.startActivity(intent);
                break;
            case R.id.rl_seller_my_fragment_detail:
                enterActivity(TransactionDetailActivity.class, null);
                break;
            case R.id.rl_seller_my_fragment_buyer_evaluate:
                enterActivity(UserEvaluateActivity.class, null);
                break;
            case R.id.rl_seller_setting_account_security:
                enterActivity(AccountSecurityActivity.class, null);
                break;
            case R.id.rl_seller_my_fragment_setting:
                enterActivity(SellerSettingActivity.class, null);
                break;
            case R.id.rl_seller_my_fragment_call_center:
                enterActivity(SellerCallCenterActivity.class, null);
                break;
        }
    }

    /**
     * When a fragment is shown again through a hide/show transaction, onResume is not called. The
     * balance is therefore refetched here once the fragment becomes visible, and onResume covers
     * the other path.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            getBalanceForNet();
        }
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    private void getBalanceForNet()
    {
        Map<String, String> map = new HashMap<>();
        // The user id is sent as a string, so user 42 gives the body {"user_id":"42"}.
        map.put("user_id", String.valueOf(UserInfoUtils.getUser(context).getUser_id()));
        String json = new Gson().toJson(map);
        OkHttpUtil.getInstance().post(Constants.sellerBalanceUrl, json).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // OkHttp callbacks run on a worker thread, so the toast is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try
                {
                    // Any failure from here on lands in the catch below and shows the server-busy
                    // toast. That includes an unreadable body, malformed JSON, a null bean or
                    // missing data.
                    String json = response.body().string();
                    SellerBalanceBean balanceBean = new Gson().fromJson(json, SellerBalanceBean.class);
                    if (balanceBean.getData() == null)
                    {
                        // a reply without data shows the toast below and keeps the last balance
                        throw new JsonParseException("no data");
                    }
                    // The field is set before the message is sent. Because this is the only
                    // assignment, handleMessage always finds a bean whose data is non-null.
                    sellerBalanceBean = balanceBean;
                    // MyHandler does not look at the message code; any message triggers the
                    // redraw.
                    handler.sendEmptyMessage(1);
                } catch (Exception e)
                {
                    // Posting through a bound view runs the toast on the main thread without
                    // creating another Handler.
                    tvSellerMyFragmentBalance.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    private static class MyHandler extends Handler
    {
        private final WeakReference<SellerMyFragment> sellerMyFragmentWeakReference;

        public MyHandler(WeakReference<SellerMyFragment> sellerMyFragmentWeakReference)
        {
            this.sellerMyFragmentWeakReference = sellerMyFragmentWeakReference;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // A null referent means the fragment was collected after the request went out, so the
            // reply is dropped.
            SellerMyFragment sellerMyFragment = sellerMyFragmentWeakReference.get();
            if (sellerMyFragment == null)
            {
                return;
            }
            //账户余额
            sellerMyFragment.tvSellerMyFragmentBalance
                    .setText(String.valueOf(sellerMyFragment.sellerBalanceBean.getData().getBalance()));
            //总营收
            sellerMyFragment.tvSellerMyFragmentTurnover
                    .setText(String.valueOf(sellerMyFragment.sellerBalanceBean.getData().getTotal_revenue()));
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // These values are read again on every resume, so a changed avatar or nickname stored
        // through UserInfoUtils appears when the page comes back.
        String headPhoto = UserInfoUtils.getUser(context).getAvatarUrl();
        String nickName = UserInfoUtils.getUser(context).getNickname();
        //头像
        GlideUtils.loadCircleCropImage(headPhoto,ivSellerMyFragmentHeadPhoto);
        //昵称
        tvSellerMyFragmentNickName.setText("用户"+nickName);
        // Because the balance is fetched here as well as in onHiddenChanged, returning from any
        // activity opened by the click handler reloads it.
        getBalanceForNet();
    }
}
