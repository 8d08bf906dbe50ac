/*
 * Shows one product's detail page and lets the user add it to the cart. initData reads goods_id
 * and userType from the launching intent, then getDataForNet sends three independent asynchronous
 * POSTs (product detail, shop licence, newest evaluation) whose callbacks fill views through
 * runOnUiThread. The detail response stores data, unit, user_id and storage, which the quantity
 * dialog, shop navigation and cart labels read later. The quantity dialog drives addCart, which
 * posts to one of two cart endpoints depending on whether the change is a step or a typed amount.
 * On success it records selectAmount so the next dialog reopens at that quantity, while
 * onScrollChanged fades the header in as the page scrolls.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.GoodsDetailBean;
import com.syvitec.cmm.bean.GoodsDetailBusinessLicenseBean;
import com.syvitec.cmm.bean.SeeEvaluateBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.CustomerScrollView;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.custom.NumberAddSubView;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements ScrollViewListener so that onScrollChanged receives the scroll view's positions once
 * initData registers this activity with setScrollViewListener(this).
 */
public class GoodsDetailActivity extends BaseActivity implements CustomerScrollView.ScrollViewListener {
    @BindView(R.id.scroll_view_goods_detail)
    CustomerScrollView scrollViewGoodsDetail;
    @BindView(R.id.iv_goods_detail_back_normal)
    ImageView ivGoodsDetailBackNormal;
    @BindView(R.id.iv_goods_detail_back_scroll)
    ImageView ivGoodsDetailBackScroll;
    @BindView(R.id.ll_goods_detail_head_tab)
    LinearLayout llGoodsDetailHeadTab;
    @BindView(R.id.rl_goods_detail_head)
    RelativeLayout rlGoodsDetailHead;
    @BindView(R.id.banner_goods_detail)
    Banner bannerGoodsDetail;
    @BindView(R.id.tv_goods_detail_min)
    TextView tvGoodsDetailMin;
    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName;
    @BindView(R.id.tv_goods_detail_texture)
    TextView tv_goods_detail_texture;
    @BindView(R.id.tv_goods_detail_unit_price)
    TextView tvGoodsDetailUnitPrice;
    @BindView(R.id.tv_goods_detail_unit)
    TextView tvGoodsDetailUnit;
    @BindView(R.id.tv_goods_detail_spec)
    TextView tvGoodsDetailSpec;    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_xiaoliang_selo)
    TextView tv_xiaoliang_selo;
    @BindView(R.id.tv_goods_detail_head_commodity)
    TextView tvGoodsDetailHeadCommodity;
    @BindView(R.id.tv_goods_detail_head_evaluate)
    TextView tvGoodsDetailHeadEvaluate;
    @BindView(R.id.tv_goods_detail_head_detail)
    TextView tvGoodsDetailHeadDetail;
    @BindView(R.id.rl_goods_detail_choice)
    RelativeLayout rlGoodsDetailChoice;
    @BindView(R.id.tv_goods_detail_check_name)
    TextView tvGoodsDetailCheckName;
    @BindView(R.id.tv_good_detail_check_number)
    TextView tvGoodDetailCheckNumber;
    @BindView(R.id.btn_goods_detail_add_cart)
    Button btnGoodsDetailAddCart;
    @BindView(R.id.ll_goods_detail_images)
    LinearLayout llGoodsDetailImages;
    @BindView(R.id.ll_goods_detail_evaluate)
    LinearLayout llGoodsDetailEvaluate;
    @BindView(R.id.iv_goods_detail_head_photo)
    ImageView ivGoodsDetailHeadPhoto;    @BindView(R.id.cons_goods_detail_head)
    ConstraintLayout cons_goods_detail_head;
    @BindView(R.id.iv_goods_detail_nickname)
    TextView tvGoodsDetailNickname;
    @BindView(R.id.tv_goods_detail_evaluate)
    TextView tvGoodsDetailEvaluate;
    @BindView(R.id.tv_goods_detail_more_evaluate)
    TextView tvGoodsDetailMoreEvaluate;
    @BindView(R.id.tv_goods_detail_address)
    TextView tvGoodsDetailAddress;
    @BindView(R.id.radiobtn_call)
    RadioButton radiobtn_call;
    @BindView(R.id.radiobtn_shop)
    RadioButton radiobtn_shop;
    @BindView(R.id.tv_goods_detail_evaluate_empty)
    TextView tvGoodsDetailEvaluateEmpty;
    @BindView(R.id.tv_good_detail_1)
    TextView tvGoodDetail1;
    @BindView(R.id.iv_goods_detail_business_license)
    ImageView ivGoodsDetailBusinessLicense;
    @BindView(R.id.tv_goods_detail_spec_1)
    TextView tvGoodsDetailSpec1;
    @BindView(R.id.tv_goods_detail_content)
    TextView tvGoodsDetailContent;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout rlGoodsDetail;    @BindView(R.id.tv_item_child_cart_shop_onClik)
    TextView tv_item_child_cart_shop_onClik;
    /**
     * Filled in initData with only the current goods_id.
     */
    private ArrayList<Integer> goodsIdList;/*商品id集合*/
    /**
     * Read from the intent extras and sent as goods_id in every request this screen makes.
     */
    private int goods_id;
    private List<String> bannerPathList;   /*图片地址集合*/
    /**
     * Taken from the first record of the licence response and handed to call() by the dial dialog;
     * it stays null until that response arrives.
     */
    private String phone;
    /**
     * user_id here is the id returned in the product detail, passed to BuyerShopActivity; it is
     * separate from the logged-in user's id that UserInfoUtils supplies for requests.
     */
    private String unit;    private int user_id;
    /**
     * Assigned on the OkHttp callback thread before the UI runnable is posted; it stays null until
     * the detail response parses, which is why showSelectNumberDialog checks it before use.
     */
    private GoodsDetailBean.DataBean data;
    /**
     * 1 and 2 select different labels and visibility; any other value leaves the layout defaults.
     */
    private int userType;
    /**
     * Adjusted by addCart on every successful cart change and overwritten by the dialog's confirm
     * button.
     */
    private int number;    private int storage;

    /**
     * Created and shown per getDataForNet call; only the detail request's callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onStart() {
        super.onStart();
        showViewsForUserType();
    }

    @Override
    protected void initData() {
        // Content stays hidden until the detail callback makes it visible, so half-filled views
        // are not shown.
        rlGoodsDetail.setVisibility(View.GONE);
        scrollViewGoodsDetail.setScrollViewListener(this);
        Intent intent = getIntent();
        // getExtras() must not be null here; a missing key makes getInt return 0.
        goods_id = intent.getExtras().getInt("goods_id");
        userType = intent.getExtras().getInt("userType");   /*用户类型*/
        goodsIdList = new ArrayList<>();
        goodsIdList.add(goods_id);
        // Starts all three network requests at once; none waits for another.
        getDataForNet();
    }
    /**
     * userType 1 labels the counter as monthly sales and shows the evaluation header and shop
     * link; userType 2 relabels it as view count and hides both; other values change nothing.
     */
    private void showViewsForUserType() {
        if(userType == 1){
            tv_xiaoliang.setText("月销量");
            cons_goods_detail_head.setVisibility(View.VISIBLE);
            tv_item_child_cart_shop_onClik.setVisibility(View.VISIBLE);
        }else if(userType == 2){
            tv_xiaoliang.setText("浏览量");    /*浏览销量替换*/
            cons_goods_detail_head.setVisibility(View.GONE);
            tv_item_child_cart_shop_onClik.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车添加
     * @param amount 当前值
     * @param type 用于判断添加减少或输入
     * @param numberAddSubView  成功后用于更新显示的数量
     * @param dialog 对话框，成功后关闭，可为null
     */
    private void addCart(final int amount, final String type, final NumberAddSubView numberAddSubView, final Dialog dialog) {
        String url, json;
        // Both endpoints get user_id of the logged-in user and goods_id; the extra keys depend on
        // type.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",UserInfoUtils.getUser(this).getUser_id());
        params.put("goods_id", goods_id);
        // "+" sends only the two ids, "-" adds type "-", and any other type sends num=amount, e.g.
        // a typed 5 becomes {"num":5} alongside the ids.
        if (!type.equals("+")) {
            if (type.equals("-")) {
                params.put("type", type);
            } else {
                params.put("num", amount);
                Log.d("aaa", "addCart: "+amount);
            }

        }

        json = new Gson().toJson(params);
        Log.e("json",json);
        // One callback object serves both endpoints, so the success handling below branches on
        // type again.
        Callback callback = new Callback() {
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; every view or toast change goes through
                // runOnUiThread.
                String jsonStr = response.body().string();
                try {
                    // A body that fails to parse throws into the catch below, which shows the
                    // network-error toast.
                    StatusBean statusBean = new Gson().fromJson(jsonStr, StatusBean.class);
                    int code = statusBean.getCode();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Only code -1 counts as a rejection and shows the server's message;
                            // every other code is handled as success.
                            if (code == -1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                // number follows the change kind: "+" adds one, "-" subtracts one,
                                // anything else sets it to amount, e.g. number 3 with "+" becomes
                                // 4.
                                if (type.equals("+")) {
                                    number++;
                                } else if (type.equals("-")) {
                                    number--;
                                } else {
                                    number = amount;    // 此时的amount是当前numberAddSubView的数值
                                }
                                // Only the confirm button passes a dialog; step and typed changes
                                // leave the dialog open.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The view and the choice row both show amount, e.g. amount 4 with
                                // unit "box" shows "4box".
                                numberAddSubView.setAmount(amount);
                                tvGoodsDetailCheckName.setText(amount + unit);
                                // Remembered so that showSelectNumberDialog reopens at the last
                                // accepted quantity instead of min_num.
                                selectAmount = amount;
                                CustomToast.showToast(R.drawable.success, "添加成功");
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }
            }
        };
        // Step changes go to addCartUrl and typed or confirmed amounts go to addCartForNumberUrl;
        // both send the same JSON and callback.
        if (type.equals("+") || type.equals("-")) {
            url = Constants.addCartUrl;
            OkHttpUtil.getInstance()
                    .post(url, json)
                    .enqueue(callback);
        } else {
            url = Constants.addCartForNumberUrl;
            OkHttpUtil.getInstance()
                    .post(url, json)
                    .enqueue(callback);
        }
    }


    /**
     * 网络请求
     */
    private void getDataForNet() {
        // Shown before the first request and dismissed by the detail callback on success, parse
        // failure or network failure.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String url_goods_detail, goods_detail_json;
        url_goods_detail = Constants.goodsDetailUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        // The detail request always sends type 1 together with the product and logged-in user ids.
        map.put("type", 1);
        map.put("user_id",UserInfoUtils.getUser(this).getUser_id());
        goods_detail_json = new Gson().toJson(map);
        OkHttpUtil.getInstance()
                .post(url_goods_detail, goods_detail_json)
                .enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String json = Objects.requireNonNull(response.body()).string();
                        try {
                            GoodsDetailBean goodsDetailBean = new Gson().fromJson(json, GoodsDetailBean.class);
                            // Stored before posting to the UI thread so the runnable and later
                            // dialogs read the same object.
                            data = goodsDetailBean.getData();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // The page is revealed and the loading dialog closed even when
                                    // data is null; the fields then keep their layout defaults.
                                    rlGoodsDetail.setVisibility(View.VISIBLE);
                                    loadingDialog.dismiss();
                                    if (data != null) {
                                        // Missing location, spec name, texture and content each
                                        // fall back to "/".
                                        if (data.getGoods_local() != null)
                                        {
                                            tvGoodsDetailAddress.setText(data.getGoods_local());
                                        }else {tvGoodsDetailAddress.setText("/");}
                                        if (data.getSpec_type_name()!= null) {
                                            tvGoodsDetailSpec1.setText(data.getSpec_type_name());
                                        }else {tvGoodsDetailSpec1.setText("/");}
                                        // When the unit is the jin unit the per-jin line is
                                        // hidden; otherwise price divided by unit_describe gives
                                        // the price per jin, formatted with two decimals, e.g. a
                                        // quotient of 7.5 shows as "7.50".
                                        if (data.getUnit().equals("斤")) {
                                            tvGoodsDetailSpec.setVisibility(View.GONE);
                                        }
                                        else {
                                            double aDouble = data.getPrice()/data.getUnit_describe();
                                            DecimalFormat df = new DecimalFormat("#0.00");
                                            String format = df.format(aDouble);
                                            tvGoodsDetailSpec.setText("约"+format+"/斤");
                                        }
                                        if (data.getTexture()!=null) {
                                            tv_goods_detail_texture.setText(data.getTexture());
                                        }else {tv_goods_detail_texture.setText("/");}
                                        if (data.getContent()!=null) {
                                            tvGoodsDetailContent.setText(data.getContent());
                                        }else {tvGoodsDetailContent.setText("/");}
                                        tvGoodsDetailName.setText(data.getGoods_name());
                                        tvGoodsDetailUnitPrice.setText(String.valueOf(data.getPrice()));
                                        tvGoodsDetailUnit.setText(String.format("/%s", data.getUnit()));
                                        //月销量浏览量页面显示
                                        if(userType == 1){
                                            tv_xiaoliang_selo.setText(String.valueOf(data.getSales_actual()));
                                        }else {
                                            tv_xiaoliang_selo.setText(String.valueOf(data.getSales_initial()));
                                        }
                                        // Trims the unit before comparing, so a padded jin unit
                                        // still shows "/" here.
                                        if(data.getUnit().trim().equals("斤")){
                                            tvGoodsDetailMin.setText("/");
                                        }else {
                                            // Builds the per-unit weight text, e.g. unit "box" and
                                            // unit_describe 5 give "每box约5斤".
                                            tvGoodsDetailMin.setText("每" + data.getUnit() +"约"+ data.getUnit_describe()+"斤");
                                        }
                                        // These three fields are what addCart labels, shop
                                        // navigation and the stock check rely on afterwards.
                                        unit=data.getUnit();//规格单位
                                        user_id=data.getUser_id();//用户ID
                                        storage = data.getGoods_stock();//库存
                                        // Each URL is added both as a stacked image in
                                        // llGoodsDetailImages and to bannerPathList for the
                                        // banner.
                                        bannerPathList = new ArrayList<>();
                                        for (int i = 0; i < data.getUrls().size(); i++) {
                                            ImageView imageView = new ImageView(GoodsDetailActivity.this);
                                            Display display = getWindowManager().getDefaultDisplay();
                                            Point point = new Point();
                                            display.getSize(point);
                                            int screenWidth = point.x;
                                            int screenHeight = point.y;
                                            // Images fill the width and are as tall as the screen
                                            // width minus 30dp, e.g. 1080px at density 3 gives
                                            // 1080 - 90 = 990px, with a 10dp gap below each.
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth - DimensionsUtils.dp2px(GoodsDetailActivity.this, 30));
                                            params.bottomMargin = DimensionsUtils.dp2px(GoodsDetailActivity.this, 10);
                                            imageView.setLayoutParams(params);
                                            GlideUtils.loadCircularBeadImage(data.getUrls().get(i).getFile_url(), imageView);
                                            llGoodsDetailImages.addView(imageView);
                                            bannerPathList.add(data.getUrls().get(i).getFile_url());
                                        }
                                        // Must run after the loop so the banner receives the
                                        // complete path list.
                                        initBanner();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Only parsing and the data assignment are covered; the UI runnable
                            // runs later, outside this try.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
        /**
         * 商铺营业执照信息
         */
        Map<String, Object> map1 = new HashMap<>();
        map1.put("goods_id", goods_id);
        String business_license_json = new Gson().toJson(map1);
        Log.e("business_license_json",business_license_json);
        String business_license_url = Constants.licenseUrl;
        OkHttpUtil.getInstance()
                .post(business_license_url, business_license_json)
                .enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {

                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Log.e("json", json);
                        try {
                            GoodsDetailBusinessLicenseBean goodsDetailBusinessLicenseBean = new Gson().fromJson(json, GoodsDetailBusinessLicenseBean.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Only the first licence record is used, for both the dial
                                    // number and the licence image.
                                    if (goodsDetailBusinessLicenseBean!=null&&goodsDetailBusinessLicenseBean.getData()!=null&&goodsDetailBusinessLicenseBean.getData().size()>0)
                                    {
                                        phone = goodsDetailBusinessLicenseBean.getData().get(0).getPhone();
                                        GlideUtils.loadCircularBeadImage(goodsDetailBusinessLicenseBean.getData().get(0).getFile_url(), ivGoodsDetailBusinessLicense);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
        /**
         * 查看用户评价接口
         */
        Map<String, Object> map2 = new HashMap<>();
        map2.put("goods_id", goods_id);
        map2.put("page_no", 1);
        map2.put("page_size", 1);
        String find_user_eva_json = new Gson().toJson(map2);
        String find_user_eva_url = Constants.evaluateListUrl;
        OkHttpUtil.getInstance()
                .post(find_user_eva_url, find_user_eva_json)
                .enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {

                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String str = Objects.requireNonNull(response.body()).string();
                        Log.e("str", str);
                        try {
                            SeeEvaluateBean seeEvaluateBean = new Gson().fromJson(str, SeeEvaluateBean.class);
                            // A null list throws inside the try, so it ends in the server-busy
                            // toast rather than the empty state.
                            List<SeeEvaluateBean.DataBean.ListBean> list = Objects.requireNonNull(seeEvaluateBean.getData().getList());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // An empty list hides the preview row and shows the empty
                                    // placeholder instead.
                                    if (list.size() == 0) {
                                        llGoodsDetailEvaluate.setVisibility(View.GONE);
                                        tvGoodsDetailEvaluateEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        llGoodsDetailEvaluate.setVisibility(View.VISIBLE);
                                        tvGoodsDetailEvaluateEmpty.setVisibility(View.GONE);
                                        GlideUtils.loadCircleCropImage(list.get(0).getAvatarUrl(), ivGoodsDetailHeadPhoto);
                                        tvGoodsDetailNickname.setText(list.get(0).getNickname());
                                        tvGoodsDetailEvaluate.setText(list.get(0).getEvaluate_desc());
                                    }

                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Called only from the detail callback after bannerPathList is filled; MyLoader loads each
     * path and slides rotate every 3000 ms.
     */
    private void initBanner() {
        // 设置banner样式
        bannerGoodsDetail.setBannerStyle(0);
        // 设置图片加载器，图片轮播效果
        bannerGoodsDetail.setImageLoader(new MyLoader());
        // 设置图片集合
        bannerGoodsDetail.setImages(bannerPathList);
        // 设置banner动画效果
        bannerGoodsDetail.setBannerAnimation(Transformer.Default);
        // 设置轮播时间
        bannerGoodsDetail.setDelayTime(3000);
        // 设置是否自动轮播
        bannerGoodsDetail.isAutoPlay(true);
        // banner设置方法全部调用完毕时最后调用
        bannerGoodsDetail.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }


    /**
     * Butter Knife routes clicks from all the listed ids here; the switch picks the action by view
     * id.
     */
    @OnClick({R.id.iv_goods_detail_back_normal,R.id.radiobtn_call, R.id.tv_item_child_cart_shop_onClik, R.id.radiobtn_shop, R.id.btn_goods_detail_add_cart, R.id.tv_goods_detail_head_commodity, R.id.tv_goods_detail_head_detail, R.id.tv_goods_detail_head_evaluate, R.id.iv_goods_detail_back_scroll, R.id.rl_goods_detail_choice, R.id.tv_goods_detail_more_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The add-to-cart button and the choice row both open the same quantity dialog.
            case R.id.btn_goods_detail_add_cart://选择数量
            case R.id.rl_goods_detail_choice: {
                showSelectNumberDialog();
                break;
            }
            case R.id.tv_item_child_cart_shop_onClik:   //商铺
            case R.id.radiobtn_shop: {
                // user_id comes from the detail response, so it is 0 if this is tapped before that
                // response arrives.
                Intent intent = new Intent(GoodsDetailActivity.this, BuyerShopActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", user_id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.radiobtn_call: {
                // Opens a confirmation dialog before dialling the shop's number.
                showNumberDialog();
                break;
            }
            case R.id.tv_goods_detail_head_commodity: {
                //滚动到头部
                scrollTo(0);
                break;
            }
            // The evaluation and detail tabs jump to fixed offsets of 464dp and 573dp, so they
            // depend on the layout's section positions.
            case R.id.tv_goods_detail_head_evaluate: {
                //滚动到Evaluate标题
                scrollTo(DimensionsUtils.dp2px(GoodsDetailActivity.this, 464));
                break;
            }
            case R.id.tv_goods_detail_head_detail: {
                //滚动到Detail标题
                scrollTo(DimensionsUtils.dp2px(GoodsDetailActivity.this, 573));
                break;
            }
            case R.id.iv_goods_detail_back_normal://返回
            case R.id.iv_goods_detail_back_scroll://返回
                // Both back icons close this screen the same way.
                GoodsDetailActivity.this.removeCurrentActivity();
                break;
            case R.id.tv_goods_detail_more_evaluate: {
                // Passes only goods_id; the evaluation screen loads its own pages.
                Bundle bundle = new Bundle();
                bundle.putInt("goods_id", goods_id);
                enterActivity(UserEvaluateActivity.class, bundle);
                break;
            }
        }
    }

    /**
     * In this dialog the view with id btn_select_spec_add_quxiao dials the stored phone and the
     * one with id btn_select_spec_add_cart cancels; dialling does not dismiss the dialog.
     */
    private void showNumberDialog() {
        View view = View.inflate(this, R.layout.select_call_dialog, null);
        Button btnSelectSpecAddCart = view.findViewById(R.id.btn_select_spec_add_cart);
        Button btnSelectSpecAddQuxiao = view.findViewById(R.id.btn_select_spec_add_quxiao);
        final Dialog dialog = DialogUtil.showCreatDialog(this, view);
        btnSelectSpecAddQuxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                call(phone);
            }
        });
        // 取消
        btnSelectSpecAddCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 商品规格选择
     */
    private void showSelectNumberDialog() {
        // Builds the quantity dialog each time it is opened, so listeners and the initial amount
        // are reset on every open.
        View v = View.inflate(this, R.layout.select_spec_dialog, null);
        final NumberAddSubView  numberAddSubSelectSpec = v.findViewById(R.id.number_add_sub_select_spec);
        final TextView tv_select_spec_goods_stock = v.findViewById(R.id.tv_select_spec_goods_stock);
        Button btnSelectSpecAddCart = v.findViewById(R.id.btn_select_spec_add_cart);
        Button btnSelectSpecAddQuxiao = v.findViewById(R.id.btn_select_spec_add_quxiao);
        numberAddSubSelectSpec.needCallback(false);
        // With no accepted quantity yet, it starts from the product's min_num if the detail has
        // loaded; otherwise it starts from the last amount addCart accepted.
        if(selectAmount == 0){
            if (data != null) {
                numberAddSubSelectSpec.setAmount(data.getMin_num());
            }
        } else {
            numberAddSubSelectSpec.setAmount(selectAmount);
        }

        numberAddSubSelectSpec.setContext(this);

        // Every step or typed change posts to the cart immediately, without passing the dialog, so
        // the dialog stays open.
        numberAddSubSelectSpec.setOnAmountChangeListener(new NumberAddSubView.OnAmountChangeListener() {
            public void onAmountAdd(View view, int amount) {
                addCart(amount,"+", numberAddSubSelectSpec, null);
            }

            public void onAmountSub(View view, int amount) {
                addCart(amount,"-", numberAddSubSelectSpec, null);
            }

            public void onAmountChange(View view, int amount) {
                addCart(amount,"input", numberAddSubSelectSpec, null);
            }
        });


        final Dialog dialog = DialogUtil.showCreatDialog(this, v);
        if (data != null) {
            // Shows stock with its unit, e.g. stock 120 and unit "box" give "库存：120box"; it is
            // skipped when the detail has not loaded.
            tv_select_spec_goods_stock.setText(String.format("库存：%d%s", data.getGoods_stock(), data.getUnit()));
        }
        btnSelectSpecAddQuxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Confirm reads the view's current amount and sends it as a typed amount, passing the
        // dialog so a successful reply closes it.
        btnSelectSpecAddCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                number = numberAddSubSelectSpec.getAmount();
                addCart(number,"input", numberAddSubSelectSpec, dialog);
            }
        });
    }

    /**
     * 0 means no cart change has succeeded yet on this screen.
     */
    private int selectAmount = 0; // 数量

    /**
     * Posting defers the jump until the scroll view's queued work has run, so pending layout does
     * not cancel it.
     */
    private void scrollTo(final int y) {
        scrollViewGoodsDetail.post(new Runnable() {
            public void run() {
                scrollViewGoodsDetail.scrollTo(0, y);
            }
        });
    }

    @Override
    public void onScrollChanged(CustomerScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // The fade spans the first 230dp of scrolling, roughly the banner height.
        int imageHeight = DimensionsUtils.dp2px(this, 230);
        // At the top the header is fully transparent and the tab row is hidden; the back icons
        // keep whatever state they had.
        if (y <= 0) {
            //透明状态，不让遮住图片
            llGoodsDetailHeadTab.setVisibility(View.GONE);
            rlGoodsDetailHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvGoodsDetailHeadCommodity.setTextColor(Color.TRANSPARENT);
            tvGoodsDetailHeadDetail.setTextColor(Color.TRANSPARENT);
            tvGoodsDetailHeadEvaluate.setTextColor(Color.TRANSPARENT);
        } else if (y > 0 && y <= imageHeight) {
            //过渡状态
            llGoodsDetailHeadTab.setVisibility(View.VISIBLE);
            // Alpha grows linearly with the scroll offset, e.g. at density 3 imageHeight is 690
            // and y=345 gives scale 0.5 and alpha 127.
            float scale = (float) y / imageHeight;
            int alpha = (int) (255 * scale);
            rlGoodsDetailHead.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            tvGoodsDetailHeadCommodity.setTextColor(Color.argb(alpha, 1, 24, 28));
            tvGoodsDetailHeadDetail.setTextColor(Color.argb(alpha, 1, 24, 28));
            tvGoodsDetailHeadEvaluate.setTextColor(Color.argb(alpha, 1, 24, 28));

            ivGoodsDetailBackNormal.setVisibility(View.VISIBLE);
            ivGoodsDetailBackScroll.setVisibility(View.GONE);

        } else {
            //不透明状态
            rlGoodsDetailHead.setBackgroundColor(Color.WHITE);
            tvGoodsDetailHeadCommodity.setTextColor(Color.parseColor("#000000"));
            tvGoodsDetailHeadDetail.setTextColor(Color.parseColor("#000000"));
            tvGoodsDetailHeadEvaluate.setTextColor(Color.parseColor("#000000"));
            ivGoodsDetailBackNormal.setVisibility(View.GONE);
            ivGoodsDetailBackScroll.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Static so it keeps no reference to the activity; it casts each path to String, which matches
     * the String list the banner receives.
     */
    private static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load((String) path)
                    .into(imageView);
        }
    }

    /**
     * ACTION_DIAL opens the dialler with the number filled in rather than placing the call
     * directly.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
