/*
 * Collects a seller's shop details, including name, category, phone, shipping address, wholesale
 * market and a business-licence image, and submits them either as a first-time profile or as an
 * update to an existing shop. initData reads the launching intent and, in update mode, fetches the
 * stored shop and prefills the form. Taps go through onViewClicked to pickers: a network-loaded
 * category dialog, a map screen answered in onActivityResult, a market dialog queried by the
 * chosen city, and an image picker. complete validates the form with checkInput and uploads any
 * queued image to object storage on a pool thread through the recursive ossUpload. When that queue
 * is empty, commit posts the form. The location fields, category and market ids, the three image
 * lists, isUpdate and the progress dialog are shared state that these steps fill in one after
 * another before commit reads them.
 */
package com.syvitec.cmm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SelectCategoryDialogAdapter;
import com.syvitec.cmm.adapter.SelectMarketAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.Category;
import com.syvitec.cmm.bean.OssCallBackBean;
import com.syvitec.cmm.bean.SelectMarketBean;
import com.syvitec.cmm.bean.ShopDetailBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.pictureSelctor.GlideCacheEngine;
import com.syvitec.cmm.pictureSelctor.GlideEngine;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.Constants;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.MyApplication;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.OssUtils;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.utils.ThreadPoolUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen for filling in or editing a seller's shop profile; the view fields below are bound by
 * ButterKnife from the layout returned by getLayoutId, and the plain fields carry picker results
 * from the asynchronous callbacks to commit.
 */
public class SellerCompleteInformationActivity extends BaseActivity {
    @BindView(R.id.iv_seller_complete_information_back)
    ImageView ivSellerCompleteInformationBack;
    @BindView(R.id.tv_seller_complete_information_switch)
    TextView tvSellerCompleteInformationSwitch;
    @BindView(R.id.et_seller_complete_information_name)
    EditText etSellerCompleteInformationName;
    @BindView(R.id.tv_seller_complete_information_select_category)
    TextView tvSellerCompleteInformationSelectCategory;
    @BindView(R.id.rl_seller_complete_information_select_category)
    RelativeLayout rlSellerCompleteInformationSelectCategory;
    @BindView(R.id.et_seller_complete_information_mobile)
    EditText etSellerCompleteInformationMobile;
    /**
     * Its text doubles as state: selectMarket and checkInput compare it with the prompt string,
     * and only a map result from onActivityResult replaces that text with a place name.
     */
    @BindView(R.id.tv_seller_complete_information_select_address)
    TextView tvSellerCompleteInformationSelectAddress;
    @BindView(R.id.rl_seller_complete_information_select_address)
    RelativeLayout rlSellerCompleteInformationSelectAddress;
    @BindView(R.id.et_seller_complete_information_detail_address)
    EditText etSellerCompleteInformationDetailAddress;
    @BindView(R.id.tv_seller_complete_information_select_market)
    TextView tvSellerCompleteInformationSelectMarket;
    @BindView(R.id.rl_seller_complete_information_select_market)
    RelativeLayout rlSellerCompleteInformationSelectMarket;
    @BindView(R.id.iv_seller_complete_information_shoot_business_license)
    ImageView ivSellerCompleteInformationShootBusinessLicense;
    @BindView(R.id.btn_seller_complete_information_complete)
    Button btnSellerCompleteInformationComplete;

    /**
     * Mobile number passed in by the caller; initData puts it into the phone field, and in update
     * mode the shop-detail response later overwrites that field with the stored phone.
     */
    private String user_modle;
    /**
     * Local paths waiting for upload; MyResultCallback clears it before adding, so it holds at
     * most the one cropped image, and complete uploads a copy so this list survives a failed
     * upload.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Server ids of uploaded images in create mode, filled from the storage callback reply and
     * sent by commit as merchants_id; complete clears it before each attempt.
     */
    private List<Integer> imageIdList = new ArrayList<>();
    /**
     * Licence image URL for update mode: seeded with the stored URL from the shop detail, replaced
     * by the new URL after an upload, and commit sends element 0 as file_url.
     */
    private List<String> imageUrlList = new ArrayList<>();
    private static final int REQUEST_TAKE_PHOTO = 2;
    /**
     * Storage client fetched on the pool thread in complete right before ossUpload starts, so
     * ossUpload must not run before complete has set it.
     */
    private OSSClient oss;
    /**
     * Progress dialog opened by complete; the upload-failure callback and every commit outcome
     * dismiss it. The pickers use local variables with the same name, which shadow this field.
     */
    private Dialog dialog;
    private static final int REQUEST_CROP = 3;
    /**
     * Place name from the map screen; it is shown on the address label and commit puts it in front
     * of the typed detail address.
     */
    private String name;
    /**
     * Province, city and region come either from the map result or from the stored shop detail;
     * city is also the area used to query markets.
     */
    private String province;
    private String city;
    private String region;
    /**
     * Coordinates come from the map result, where a missing extra becomes 0, or from the shop
     * detail, and are sent unchanged by commit.
     */
    private double latitude;
    private double longitude;
    /**
     * Market id set by the market dialog or the shop detail; commit sends it as market_id.
     */
    private int market_id;
    /**
     * Category id set by the category dialog's confirm button or the shop detail; commit sends it
     * as merchant_category_id.
     */
    private int merchant_category_id;
    /**
     * Id from the most recent create-mode upload, also appended to imageIdList.
     */
    private int imageId;
    private static final int SCAN_OPEN_PHONE = 1;
    /**
     * Read from the intent in getDataForNet. It picks whether the screen prefills, whether uploads
     * record a URL or an id, and which endpoint commit posts to.
     */
    private boolean isUpdate;
    LinearLayout llSellerCompleteInformation;


    /**
     * Runs when the screen is set up. getDataForNet only starts an asynchronous request, so the
     * phone field is set from the intent first, and a later shop-detail response replaces it.
     */
    @Override
    protected void initData() {
        user_modle = getIntent().getStringExtra("user_modle");
        Log.d("aaa", "initData: "+user_modle);
        getDataForNet();
        etSellerCompleteInformationMobile.setText(user_modle);
    }

    /**
     * Reads the update flag from the intent even when it is false, since everything else depends
     * on it. In update mode it loads the current shop and copies its values into both the views
     * and the fields commit sends.
     */
    private void getDataForNet() {
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Editing an existing shop shows the back arrow and hides the switch-identity link.
            ivSellerCompleteInformationBack.setVisibility(View.VISIBLE);
            tvSellerCompleteInformationSwitch.setVisibility(View.GONE);
            Map param = new HashMap<>();
            // The request body is the JSON object {"user_id": <current user id>}.
            param.put("user_id", UserInfoUtils.getUser(this).getUser_id());
            OkHttpUtil
                    .getInstance()
                    .post(Constants.getShopDetailUrl, new Gson().toJson(param))
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // OkHttp callbacks run off the main thread, so the dialog and the
                            // toast are handled inside a posted runnable.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showNetExceptionToast();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            loadingDialog.dismiss();
                            // The body is read on the callback thread; only the parse and the view
                            // updates run in the posted runnable.
                            String json = response.body().string();
                            Log.e("json", json);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ShopDetailBean shopDetailBean = new Gson().fromJson(json, ShopDetailBean.class);
                                        // Code 0 is success. Any other code, or any exception
                                        // while parsing or reading the data, shows the
                                        // server-error toast and leaves the form empty.
                                        if (shopDetailBean.getCode() == 0) {
                                            etSellerCompleteInformationName.setText(shopDetailBean.getData().getMerchant_name());
                                            tvSellerCompleteInformationSelectCategory.setText(shopDetailBean.getData().getMerchant_category_name());
                                            // Sets the same dark text colour the category and
                                            // market pickers set after a choice.
                                            tvSellerCompleteInformationSelectCategory.setTextColor(Color.parseColor("#333333"));
                                            tvSellerCompleteInformationSelectMarket.setText(shopDetailBean.getData().getMarket_name());
                                            tvSellerCompleteInformationSelectMarket.setTextColor(Color.parseColor("#333333"));
                                            etSellerCompleteInformationMobile.setText(shopDetailBean.getData().getPhone());
                                            GlideUtils.loadCircularBeadImage(shopDetailBean.getData().getFile_url(), ivSellerCompleteInformationShootBusinessLicense);
                                            // The ids and location are stored so commit can resend
                                            // them if the user changes nothing. The address label
                                            // is not filled here, so checkInput still needs a map
                                            // pick in update mode.
                                            merchant_category_id = shopDetailBean.getData().getMerchant_category_id();
                                            market_id = shopDetailBean.getData().getMarket_id();
                                            province = shopDetailBean.getData().getProvince();
                                            city = shopDetailBean.getData().getCity();
                                            region = shopDetailBean.getData().getRegion();
                                            longitude = shopDetailBean.getData().getLongitude();
                                            latitude = shopDetailBean.getData().getLatitude();
                                            // Seeding the URL list lets checkInput pass without a
                                            // new picture, and lets commit send the stored URL
                                            // when nothing new is uploaded.
                                            imageUrlList.add(shopDetailBean.getData().getFile_url());
                                        } else {
                                            CustomToast.showServeExceptionToast();
                                        }
                                    } catch (Exception e) {
                                        CustomToast.showServeExceptionToast();
                                    }
                                }
                            });
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_complete_information;
    }

    /**
     * ButterKnife routes every listed view's click here, and the switch sends each id to its
     * handler.
     */
    @OnClick({R.id.btn_seller_complete_information_complete, R.id.rl_seller_complete_information_select_category, R.id.rl_seller_complete_information_select_address, R.id.rl_seller_complete_information_select_market, R.id.tv_seller_complete_information_switch, R.id.iv_seller_complete_information_shoot_business_license, R.id.iv_seller_complete_information_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seller_complete_information_switch:
                switchIdentity();
                break;
            case R.id.btn_seller_complete_information_complete:
                complete();
                break;
            case R.id.rl_seller_complete_information_select_category:
                selectCategory();
                break;
            case R.id.rl_seller_complete_information_select_address:
                selectAddress();
                break;
            case R.id.rl_seller_complete_information_select_market:
                selectMarket();
                break;
            case R.id.iv_seller_complete_information_shoot_business_license:
                selectImage();
                break;
            case R.id.iv_seller_complete_information_back:
                removeCurrentActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Needs an address first because markets are looked up by the chosen city. The bottom dialog
     * opens at once and its list is filled when the POST {"area": city} returns.
     */
    private void selectMarket() {
        if (tvSellerCompleteInformationSelectAddress.getText().toString().equals("请选择发货地")) {
            CustomToast.showToast(R.drawable.failure, "请选择发货地");
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_market, null);
            Dialog dialog = DialogUtil.showBottomDialog(this, view);
            ListView lv_select_market = view.findViewById(R.id.lv_select_market);
            Map map = new HashMap<>();
            map.put("area", city);
            OkHttpUtil
                    .getInstance()
                    .post(Constants.selectMarketUrl, new Gson().toJson(map))
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The body is parsed on the network thread. Any exception, such as
                                // bad JSON or a missing body, shows the busy toast and leaves the
                                // dialog list empty.
                                SelectMarketBean selectMarketBean = new Gson().fromJson(
                                        response.body().string(), SelectMarketBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        lv_select_market.setAdapter(new SelectMarketAdapter(SellerCompleteInformationActivity.this, selectMarketBean.getData()));
                                        lv_select_market.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                dialog.dismiss();
                                                // The clicked position indexes the same data list
                                                // the adapter shows, so the id and the label always
                                                // come from the same market.
                                                market_id = selectMarketBean.getData().get(position).getId();
                                                tvSellerCompleteInformationSelectMarket.setText(selectMarketBean.getData().get(position).getLogistics_market());
                                                tvSellerCompleteInformationSelectMarket.setTextColor(Color.parseColor("#333333"));
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Opens the map picker with request code 1, which onActivityResult checks for.
     */
    private void selectAddress() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1, and the intent must be non-null;
        // any other result leaves the stored location and the label unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                region = data.getStringExtra("region");
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                name = data.getStringExtra("name");
                // Replacing the label text with the place name is what lets the address checks in
                // selectMarket and checkInput pass.
                tvSellerCompleteInformationSelectAddress.setText(name);
                tvSellerCompleteInformationSelectAddress.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Two-column category dialog. The first column lists every top-level name from the GET
     * response. Tapping row i makes the second column show just data[i]'s name, and the confirm
     * button takes its label and id from the first column's stored position. For example, tapping
     * row 2 and then confirming sets the label to data[2].getName() and merchant_category_id to
     * data[2].getId(); what is tapped in the second column does not change the result.
     */
    private void selectCategory() {
        View view = View.inflate(this, R.layout.activity_seller_complete_information_select_cactegory, null);
        ListView lv_seller_complete_information_select_category_1 = view.findViewById(R.id.lv_seller_complete_information_select_category_1);
        ListView lv_seller_complete_information_select_category_2 = view.findViewById(R.id.lv_seller_complete_information_select_category_2);
        Button btn_seller_complete_information_select_category_complete = view.findViewById(R.id.btn_seller_complete_information_select_category_complete);
        Dialog dialog = DialogUtil.showBottomDialog(this, view);
        OkHttpUtil
                .getInstance()
                .get(Constants.category)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        try {
                            Category category = new Gson().fromJson(json, Category.class);
                            List<String> categoryList1 = new ArrayList<>();
                            List<String> categoryList2 = new ArrayList<>();
                            // Fills the first column with the name of every top-level category, in
                            // response order.
                            for (int i = 0; i < category.getData().size(); i++) {
                                categoryList1.add(category.getData().get(i).getName());
                            }
                            // Both adapters are built on the callback thread but attached to the
                            // lists in the posted runnable; the second one starts with an empty
                            // list.
                            SelectCategoryDialogAdapter selectCategoryDialogAdapter1 = new SelectCategoryDialogAdapter(SellerCompleteInformationActivity.this,
                                    categoryList1);
                            SelectCategoryDialogAdapter selectCategoryDialogAdapter2 = new SelectCategoryDialogAdapter(SellerCompleteInformationActivity.this,
                                    categoryList2);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv_seller_complete_information_select_category_1.setAdapter(selectCategoryDialogAdapter1);
                                    lv_seller_complete_information_select_category_2.setAdapter(selectCategoryDialogAdapter2);
                                }
                            });
                            lv_seller_complete_information_select_category_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A fresh one-item list on each tap, so the second column
                                    // always shows exactly the tapped category's name.
                                    List<String> categoryList2 = new ArrayList<>();
                                    categoryList2.add(category.getData().get(position).getName());
                                    selectCategoryDialogAdapter2.setData(categoryList2);
                                    // Storing the position here is what the confirm button later
                                    // reads.
                                    selectCategoryDialogAdapter1.setmPosition(position);
                                }
                            });
                            lv_seller_complete_information_select_category_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    selectCategoryDialogAdapter2.setmPosition(position);
                                }
                            });
                            btn_seller_complete_information_select_category_complete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvSellerCompleteInformationSelectCategory.setText(
                                            category.getData().get(selectCategoryDialogAdapter1.getmPosition()).getName());
                                    tvSellerCompleteInformationSelectCategory.setTextColor(
                                            Color.parseColor("#333333"));
                                    // The id is read at the same index as the label, so the two
                                    // always match.
                                    merchant_category_id = category.getData().get(selectCategoryDialogAdapter1.getmPosition()).getId();
                                    dialog.dismiss();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Opens the buyer home, clears the activities ActivityManager tracks, then saves user_type 1.
     * The value is removed before it is written.
     */
    private void switchIdentity() {
        //跳转买家主页面
        enterActivity(BuyerMainActivity.class, null);
        ActivityManager.getInstance().removeAll();
        //切换用户身份为买家
        SPUtils.remove(this, "user_type");
        SPUtils.putParam(this, "user_type", 1);
    }

    /**
     * Nothing happens unless checkInput passes. Then a progress dialog opens and the upload chain
     * starts on a pool thread, so file access and the storage client stay off the main thread.
     */
    private void complete() {
        if (checkInput()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_uoload_loading, null);
            TextView tv_dialog_upload_loading = view.findViewById(R.id.tv_dialog_upload_loading);
            tv_dialog_upload_loading.setText("正在完善请稍后");
            // Kept in the field because the upload-failure callback and commit's callbacks must
            // close this same dialog.
            dialog = DialogUtil.showDialog(this, view);
            // The upload works on a copy, so the picked image stays for a retry; the ids start afresh.
            imageIdList.clear();
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    oss = OssUtils.getInstance();
                    ossUpload(new ArrayList<>(imagePathList));
                }
            });
        }
    }

    /**
     * Uploads the head of the list and, on success, removes it and calls itself with the rest; an
     * empty list goes straight to commit. In update mode with no new picture the list starts
     * empty, so commit runs at once with the stored URL. In create mode checkInput demands a
     * picked image, so one id is in imageIdList by the time commit runs.
     */
    private void ossUpload(List<String> urls) {
        if (urls.size() > 0) {
            String url = urls.get(0);
            File file = new File(url);
            String fileSuffix = "";
            // The suffix keeps its dot and is only taken when the path is an existing file; for
            // "/x/crop.jpg" it is ".jpg".
            if (file.isFile()) {
                fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
            }
            // The key joins a prefix, the user id, the current milliseconds and the suffix; user
            // 42 at 1234 ms with ".jpg" gives "cmm/421234.jpg".
            String objectKey = "cmm/" + UserInfoUtils.getUser(this).getUser_id() + System.currentTimeMillis() + fileSuffix;
            //创建oss文件标准对象
            ObjectMetadata objectMetadata = new ObjectMetadata();
            //根据后缀设置文件类型
            objectMetadata.setContentType(getContentType(objectKey.substring(objectKey.lastIndexOf("."))));
            //上传操作
            final PutObjectRequest put = new PutObjectRequest("zeus-cmm", objectKey, url, objectMetadata);
            // After storing the object, the storage service calls callbackUrl with this JSON body,
            // filling in the ${...} system variables. The reply from that call comes back through
            // getServerCallbackReturnBody in onSuccess.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", Constants.ossCallbackUrl);
                    put("callbackHost", Constants.ossCallbackHost);
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"filename\":${object},\"size\":${size},\"mimeType\":${mimeType},\"height\":${imageInfo.height},\"width\":${imageInfo.width}}");
                }
            });
            // The success callback runs on the OSS SDK's callback thread, and the recursive call
            // continues the chain from there. The failure callback neither retries nor reaches
            // commit: it closes the progress dialog and says the upload failed.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                // The callback server's reply is parsed into OssCallBackBean. Update mode keeps
                // only the new file URL, while create mode adds the new image id.
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                    Log.d("servercallback", serverCallbackReturnJson);
                    OssCallBackBean ossCallBackBean = new Gson().fromJson(serverCallbackReturnJson, OssCallBackBean.class);
                    if (isUpdate) {
                        // Clearing first drops the stored URL, so commit's get(0) reads the newly
                        // uploaded one.
                        imageUrlList.clear();
                        imageUrlList.add(ossCallBackBean.getData().getFile_url());
                    } else {
                        imageId = ossCallBackBean.getData().getId();
                        imageIdList.add(imageId);
                    }
                    //移除已上传的路径
                    urls.remove(0);
                    //继续上传剩余文件
                    ossUpload(urls);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.d("PutObject", (clientExcepion == null ? null : clientExcepion.getMessage()) + "\n"
                            + (serviceException == null ? null : serviceException.getMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "图片上传失败，请重试");
                        }
                    });
                }
            });
        } else {
            // Runs on whichever thread finished the last step: the pool thread when the list
            // started empty, otherwise the storage callback thread. commit only enqueues a
            // request.
            commit();
        }
    }

    /**
     * Opens the gallery picker for exactly one image, since the maximum and minimum are both 1.
     * Cropping is forced to a fixed 420:297 frame, and the result arrives in MyResultCallback.
     */
    private void selectImage() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_default_style)// 主题样式设置
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isMaxSelectEnabledMask(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isMultipleSkipCrop(false)// 多图裁剪时是否支持跳过
                .isMultipleRecyclerAnimation(true)// 多图裁剪底部列表显示动画效果
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(420, 297)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .rotateEnabled(false)
                .forResult(new MyResultCallback(this));//结果回调
    }

    /**
     * Static class holding the screen weakly, so a pending picker result keeps no strong reference
     * to the activity.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<SellerCompleteInformationActivity> mActivityWeakReference;

        public MyResultCallback(SellerCompleteInformationActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Replaces any earlier pick with the cropped file's path and shows it as an 8dp rounded
         * preview in the licence image view.
         */
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia localMedia : result) {

            }
            // Clear-then-add keeps imagePathList at a single entry, the cropped file rather than
            // the original.
            mActivityWeakReference.get().imagePathList.clear();
            mActivityWeakReference.get().imagePathList.add(result.get(0).getCutPath());
            RoundedCorners roundedCorners = new RoundedCorners(DimensionsUtils.dp2px(MyApplication.getContext(), 8));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            // Skipping the disk and memory caches makes Glide decode the file fresh each time
            // rather than reuse a cached copy.
            Glide.with(MyApplication.getContext()).load(result.get(0).getCutPath()).apply(options).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mActivityWeakReference.get().ivSellerCompleteInformationShootBusinessLicense);
        }

        /**
         * Cancelling leaves the earlier pick and preview as they were.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * Builds the request from the trimmed inputs and the stored picker fields, then posts to the
     * update or the complete endpoint. The detail sent is the place name joined directly to the
     * typed text, so "Plaza" and "Gate 3" become "PlazaGate 3".
     */
    private void commit() {
        int id = UserInfoUtils.getUser(this).getUser_id();
        String merchant_name = etSellerCompleteInformationName.getText().toString().trim();
        String phone = etSellerCompleteInformationMobile.getText().toString().trim();
        String detail = etSellerCompleteInformationDetailAddress.getText().toString().trim();
        Map map = new HashMap<>();
        map.put("user_id", id);
        map.put("merchant_name", merchant_name);
        map.put("province", province);
        map.put("city", city);
        map.put("region", region);
        map.put("phone", phone);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("detail", name + detail);
        map.put("merchant_category_id", merchant_category_id);
        map.put("market_id", market_id);
        Call call;
        // Update sends the single licence URL as file_url; create sends the whole id list as
        // merchants_id to a different endpoint.
        if (isUpdate) {
            map.put("file_url", imageUrlList.get(0));
            Log.d("aaa", "commit: " + imageUrlList.get(0));
            call = OkHttpUtil
                    .getInstance()
                    .post(Constants.updateShopUrl, new Gson().toJson(map));
        } else {
            map.put("merchants_id", imageIdList);
            call = OkHttpUtil
                    .getInstance()
                    .post(Constants.completeInformationUrl, new Gson().toJson(map));
            Log.d("aaa", "commit: " + imageIdList.get(0));
        }
        // The map is serialised again only for logging; the request body was already built from
        // the same map above.
        String json = new Gson().toJson(map);
        Log.e("json", json);
        call
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback thread, and every outcome is posted to
                        // the main thread because each one touches the dialog.
                        String json = response.body().string();
                        try {
                            StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                            // Only code 0 moves on. Any other parsed code closes the dialog and shows
                            // the server's message, and the form stays for another try.
                            if (statusBean.getCode() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // A successful update just closes this screen. A
                                        // first-time completion opens the seller home and clears
                                        // the activities ActivityManager tracks.
                                        if (isUpdate) {
                                            CustomToast.showToast(R.drawable.success, "更新成功");
                                            removeCurrentActivity();
                                        } else {
                                            CustomToast.showToast(R.drawable.success, "完善成功");
                                            enterActivity(SellerMainActivity.class, null);
                                            ActivityManager.getInstance().removeAll();
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Reached when the reply cannot be parsed; the dialog closes and the
                            // form stays for a retry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后重试");
                                }
                            });

                        }

                    }
                });
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure, so the user sees
     * one toast per attempt. The text checks compare trimmed label text with the prompt strings
     * the labels are tested against.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etSellerCompleteInformationName.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入店铺名称");
            return false;
        }
        if (tvSellerCompleteInformationSelectAddress.getText().toString().trim().equals("请选择发货地")) {
            CustomToast.showToast(R.drawable.failure, "请选择发货地");
            return false;
        }
        if (TextUtils.isEmpty(etSellerCompleteInformationDetailAddress.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入详细地址");
            return false;
        }

        if (TextUtils.isEmpty(etSellerCompleteInformationMobile.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入联系方式");
            return false;
        }
        if (tvSellerCompleteInformationSelectCategory.getText().toString().trim().equals("请选择店铺类别")) {
            CustomToast.showToast(R.drawable.failure, "请选择店铺类别");
            return false;
        }
        if (tvSellerCompleteInformationSelectAddress.getText().toString().trim().equals("请选择发货地")) {
            CustomToast.showToast(R.drawable.failure, "请选择发货地");
            return false;
        }
        if (tvSellerCompleteInformationSelectMarket.getText().toString().trim().equals("请选择批发市场")) {
            CustomToast.showToast(R.drawable.failure, "请选择批发市场");
            return false;
        }
        // The image rule passes with a newly picked file or a stored URL. In create mode
        // imageUrlList stays empty, so a pick is required; in update mode the stored URL from
        // getDataForNet is enough.
        if (imagePathList.size() < 1 && imageUrlList.size() < 1) {
            CustomToast.showToast(R.drawable.failure, "请上传营业执照");
            return false;
        }
        return true;
    }

    /**
     * 根据文件后缀获得内容类型
     */
    public static String getContentType(String FilenameExtension) {
        // The compare ignores case and includes the dot, so ".JPG" matches ".jpg". Any suffix not
        // listed, such as ".webp", falls through to the final "image/jpg" default.
        if (FilenameExtension.equalsIgnoreCase(".bmp")) {
            return "image/bmp";
        }
        if (FilenameExtension.equalsIgnoreCase(".gif")) {
            return "image/gif";
        }
        if (FilenameExtension.equalsIgnoreCase(".jpeg") ||
                FilenameExtension.equalsIgnoreCase(".jpg") ||
                FilenameExtension.equalsIgnoreCase(".png")) {
            return "image/jpg";
        }
        if (FilenameExtension.equalsIgnoreCase(".html")) {
            return "text/html";
        }
        if (FilenameExtension.equalsIgnoreCase(".txt")) {
            return "text/plain";
        }
        if (FilenameExtension.equalsIgnoreCase(".vsd")) {
            return "application/vnd.visio";
        }
        if (FilenameExtension.equalsIgnoreCase(".pptx") ||
                FilenameExtension.equalsIgnoreCase(".ppt")) {
            return "application/vnd.ms-powerpoint";
        }
        if (FilenameExtension.equalsIgnoreCase(".docx") ||
                FilenameExtension.equalsIgnoreCase(".doc")) {
            return "application/msword";
        }
        if (FilenameExtension.equalsIgnoreCase(".xml")) {
            return "text/xml";
        }
        return "image/jpg";
    }
}
