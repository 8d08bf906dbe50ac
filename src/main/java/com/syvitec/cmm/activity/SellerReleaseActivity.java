/*
 * Lets a seller publish a new goods listing or edit an existing one. A goods id in the Intent
 * switches the screen to edit mode: the current details are fetched, the form is filled in, and
 * the commit button posts an update. Without an id, the form is checked by checkInput, then every
 * picked image is uploaded to OSS one at a time on a pool thread. The image ids returned by the
 * server callback are collected, and commit posts the listing together with them. Picked image
 * paths live in imagePathList, which MyResultCallback fills and the grid adapter displays; the
 * upload only ever reads a copy of that list.
 */
package com.syvitec.cmm.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.syvitec.cmm.adapter.SelectImageAdapter;
import com.syvitec.cmm.adapter.UnitAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.GoodsDetailBean;
import com.syvitec.cmm.bean.OssCallBackBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.bean.UnitBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.custom.InputFilterMinMax;
import com.syvitec.cmm.custom.LengthTextWatcher;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.custom.PointTextWatch;
import com.syvitec.cmm.pictureSelctor.GlideCacheEngine;
import com.syvitec.cmm.pictureSelctor.GlideEngine;
import com.syvitec.cmm.utils.Constants;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.OssUtils;
import com.syvitec.cmm.utils.ThreadPoolUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Network and OSS callbacks arrive on background threads, so every view change and toast inside
 * them is wrapped in runOnUiThread.
 */
public class SellerReleaseActivity extends BaseActivity {

    @BindView(R.id.iv_seller_release_back)
    ImageView ivSellerReleaseBack;
    @BindView(R.id.tv_seller_release_title)
    TextView tvSellerReleaseTitle;
    @BindView(R.id.et_seller_release_goods_name)
    EditText etSellerReleaseGoodsName;
    @BindView(R.id.et_seller_release_goods_price)
    EditText etSellerReleaseGoodsPrice;
    @BindView(R.id.tv_seller_release_goods_unit)
    TextView tvSellerReleaseGoodsUnit;
    @BindView(R.id.et_seller_release_goods_stock)
    EditText etSellerReleaseGoodsStock;
    @BindView(R.id.et_seller_release_goods_specification)
    EditText etSellerReleaseGoodsSpecification;
    @BindView(R.id.et_seller_release_goods_information)
    EditText etSellerReleaseGoodsInformation;
    @BindView(R.id.btn_seller_release_commit)
    Button btnSellerReleaseCommit;
    @BindView(R.id.recyclerview_seller_release)
    RecyclerView recyclerviewSellerRelease;
    @BindView(R.id.ll_seller_release_goods_image)
    LinearLayout llSellerReleaseGoodsImage;
    @BindView(R.id.et_seller_release_goods_min_num)
    EditText etSellerReleaseGoodsMinNum;
    @BindView(R.id.et_seller_release_goods_information_words)
    TextView etSellerReleaseGoodsInformationWords;
    @BindView(R.id.tv_seller_release_tijiao)
    TextView tv_seller_release_tijiao;
    @BindView(R.id.et_seller_release_goods_address)
    EditText etSellerReleaseGoodsAddress;
    @BindView(R.id.labeled_gson)
    View labeled_gson;
    /**
     * Weight row: label, count field and unit caption that are only shown when the price unit is
     * something other than 斤; the count entered there is sent as unit_describe.
     */
    @BindView(R.id.ed_seller_release_goods_unit_gson)    EditText ed_seller_release_goods_unit_gson;
    @BindView(R.id.tv_seller_release_goods_unit_gson)    TextView tv_seller_release_goods_unit_gson;
    @BindView(R.id.lay_seller_release_goods_unit_gson)    LinearLayout lay_seller_release_goods_unit_gson;
    @BindView(R.id.et_seller_release_goods_texture) EditText et_seller_release_goods_texture;
    /**
     * Grid adapter for picked images, created in initRecyclerView; MyResultCallback later feeds it
     * the path list.
     */
    private SelectImageAdapter selectImageAdapter;
    /**
     * OSS client, taken from OssUtils on the upload thread in release before the first ossUpload
     * call.
     */
    private OSSClient oss;
    /**
     * Blocking upload dialog from release; ossUpload failures and every commit outcome dismiss it.
     */
    private Dialog dialog;
    private String content;

    /**
     * 普通集合
     */
    private List<Integer> imageIdList = new ArrayList<>();
    /**
     * Local cropped image paths in the order they were picked; checkInput needs at least one, and
     * release uploads a copy of it.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Raw list handed to the adapter at construction; once the user picks images, onResult swaps
     * in imagePathList through setData.
     */
    private List imageList;
    /**
     * Set when a unit is picked in selectUnit; commit and the update both read the unit text view
     * instead.
     */
    private String unit;
    /**
     * Id from the most recent OSS callback, copied into imageIdList right away.
     */
    private int imageId;
    /**
     * Weight count for the edit request: parsed from the weight field on each confirm, or 0 when
     * that field is empty.
     */
    private double unit_describe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_release_goods;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        getDataForNet();
        setInputListener();
    }

    /**
     * 传入商品id时加载商品详情，进入修改商品模式
     */
    private void getDataForNet() {
        // The extras default to 0, so a missing goods_id means create mode and the whole method
        // does nothing.
        int goods_id = getIntent().getIntExtra("goods_id", 0);
        int status = getIntent().getIntExtra("status", 0);
        if (goods_id != 0) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Edit mode hides the image picker and the bottom submit text, so editing never
            // uploads images; the edit request carries no image ids.
            imagePathList.add("");
            llSellerReleaseGoodsImage.setVisibility(View.GONE);
            tvSellerReleaseTitle.setText("修改商品");
            tv_seller_release_tijiao.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("user_id",UserInfoUtils.getUser(this).getUser_id());
            map.put("goods_id",goods_id);
            // The map becomes the JSON body of the detail request; user_id and goods_id identify
            // the goods to load.
            map.put("type",2);
            final String json = new Gson().toJson(map);
            Call call = OkHttpUtil.getInstance().post(Constants.goodsDetailUrl, json);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(
                                    R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the OkHttp thread because it can only be consumed
                    // once; the UI runnable then works on the parsed bean.
                    final String json = response.body().string();
                    Log.e("json",json);
                    try {
                        loadingDialog.dismiss();
                        final GoodsDetailBean goodsDetailBean = new Gson().fromJson(json, GoodsDetailBean.class);
                        // An answer without data (a refusal) ends in the server-busy toast below.
                        Objects.requireNonNull(goodsDetailBean.getData());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Numbers go through String.valueOf because setText on a number
                                // would be taken as a string resource id.
                                etSellerReleaseGoodsMinNum.setText(String.valueOf(goodsDetailBean.getData().getMin_num()));
                                etSellerReleaseGoodsName.setText(goodsDetailBean.getData().getGoods_name());
                                etSellerReleaseGoodsPrice.setText(String.valueOf(goodsDetailBean.getData().getPrice()));
                                tvSellerReleaseGoodsUnit.setText(goodsDetailBean.getData().getUnit());
                                etSellerReleaseGoodsInformation.setText(goodsDetailBean.getData().getContent());
                                etSellerReleaseGoodsStock.setText(String.valueOf(goodsDetailBean.getData().getGoods_stock()));
                                etSellerReleaseGoodsSpecification.setText(goodsDetailBean.getData().getSpec_type_name());
                                etSellerReleaseGoodsAddress.setText(goodsDetailBean.getData().getGoods_local());
                                et_seller_release_goods_texture.setText(goodsDetailBean.getData().getTexture());
                                // When the stored unit is not 斤, the weight row is shown and
                                // filled with the saved weight count, just as selectUnit does for
                                // a fresh choice.
                                if (!goodsDetailBean.getData().getUnit().trim().equals("斤")) {
                                    labeled_gson.setVisibility(View.VISIBLE);
                                    lay_seller_release_goods_unit_gson.setVisibility(View.VISIBLE);
                                    tv_seller_release_goods_unit_gson.setText(goodsDetailBean.getData().getUnit().trim());
                                    ed_seller_release_goods_unit_gson.setText("" + goodsDetailBean.getData().getUnit_describe());
                                }

                                // The button gets a new listener here, which replaces the
                                // ButterKnife @OnClick binding, so in edit mode the button no
                                // longer calls release() but sends this update.
                                btnSellerReleaseCommit.setEnabled(true);
                                btnSellerReleaseCommit.setText("确认修改");
                                btnSellerReleaseCommit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Lighter checks than checkInput: only price, stock and
                                        // minimum quantity must be present, because the other
                                        // fields already hold the loaded values.
                                        if (TextUtils.isEmpty(etSellerReleaseGoodsPrice.getText().toString().trim())) {
                                            CustomToast.showToast(R.drawable.failure, "请输入商品单价");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(etSellerReleaseGoodsStock.getText().toString().trim())) {
                                            CustomToast.showToast(R.drawable.failure, "请输入库存");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(etSellerReleaseGoodsMinNum.getText().toString().trim())) {
                                            CustomToast.showToast(R.drawable.failure, "请输入起购数量");
                                            return;
                                        }
                                        // Disabled before the request so a double tap cannot send
                                        // two updates; each failure path below turns it back on,
                                        // and success closes the screen.
                                        btnSellerReleaseCommit.setEnabled(false);
                                        final String goods_name = etSellerReleaseGoodsName.getText().toString().trim();
                                        final String unit = tvSellerReleaseGoodsUnit.getText().toString();
                                        String address = etSellerReleaseGoodsAddress.getText().toString();
                                        String texture  = et_seller_release_goods_texture.getText().toString();
                                        String spec_type_name = etSellerReleaseGoodsSpecification.getText().toString().trim();
                                        double price = Double.parseDouble(etSellerReleaseGoodsPrice.getText().toString().trim());
                                        // Minimum quantity and stock are parsed as int, price as
                                        // double; for example price "12.5", min "2", stock "100"
                                        // become 12.5, 2 and 100 in the JSON.
                                        int min_num = Integer.parseInt(etSellerReleaseGoodsMinNum.getText().toString().trim());
                                        int goods_stock = Integer.parseInt(etSellerReleaseGoodsStock.getText().toString().trim());
                                        if (ed_seller_release_goods_unit_gson.getText().toString().trim().length()>0){
                                             unit_describe = Double.parseDouble(ed_seller_release_goods_unit_gson.getText().toString().trim());
                                        }else {
                                            unit_describe = 0;
                                        }
                                        // The server id from the loaded detail tells the update
                                        // request which record to change; the Intent goods_id was
                                        // only used for the lookup.
                                        int id = goodsDetailBean.getData().getId();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("user_id", UserInfoUtils.getUser(SellerReleaseActivity.this).getUser_id());
                                        map.put("goods_name", goods_name);
                                        map.put("price", price);
                                        map.put("min_num", min_num);
                                        map.put("unit", unit);
                                        map.put("unit_describe",unit_describe);
                                        map.put("goods_stock", goods_stock);
                                        map.put("content", etSellerReleaseGoodsInformation.getText().toString().trim());
                                        map.put("id", id);
                                        map.put("texture",texture);
                                        map.put("goods_local",address);
                                        map.put("spec_type_name", spec_type_name);
                                        // status is the Intent extra read at the top, sent back
                                        // unchanged with the update.
                                        map.put("status", status);
                                        final String json = new Gson().toJson(map);
                                        Call call = OkHttpUtil.getInstance()
                                                .post(Constants.sellerUpdateGoodsUrl, json);
                                        call.enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                                        btnSellerReleaseCommit.setEnabled(true);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                try {
                                                    // Code 0 counts as success; any other code shows the
                                                    // server's own message, and a body that does not
                                                    // parse falls through to the catch below.
                                                    StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                                                    if (statusBean.getCode() == 0) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                CustomToast.showToast(R.drawable.success, "修改成功");
                                                                removeCurrentActivity();
                                                            }
                                                        });
                                                   } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                                                btnSellerReleaseCommit.setEnabled(true);
                                                            }
                                                        });
                                                   }
                                                } catch (Exception e) {
                                                   runOnUiThread(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           CustomToast.showToast(
                                                                   R.drawable.failure, "服务器繁忙\n请稍后重试");
                                                           btnSellerReleaseCommit.setEnabled(true);
                                                       }
                                                   });
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Reached on a JSON parse failure or when the detail has no data; the form
                        // stays empty and in edit mode.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                            }
                        });
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        imageList = new ArrayList();
        // The 6 here is the same cap that selectImage passes as maxSelectNum.
        selectImageAdapter = new SelectImageAdapter(this, imageList, 6);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three columns with 10dp spacing turned into pixels for this screen's density; the final
        // true flag is passed through to the decoration.
        recyclerviewSellerRelease.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(this, 10), true));
        recyclerviewSellerRelease.setHasFixedSize(true);
        recyclerviewSellerRelease.setLayoutManager(layoutManager);
        recyclerviewSellerRelease.setAdapter(selectImageAdapter);

        //点击选择图片
        selectImageAdapter.setOnItemClickListener(new SelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectImage();
            }
        });
    }

    private void setInputListener() {
        //设置最少购买数量范围
        etSellerReleaseGoodsMinNum.setFilters(new InputFilter[]{new InputFilterMinMax("1", "10")});
        //监听输入长度
        etSellerReleaseGoodsInformation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed after every change, so 37 characters show as "37/200";
                // the 200 matches the LengthTextWatcher cap below.
                etSellerReleaseGoodsInformationWords.setText(s.length() + "/200");
            }
        });
        //    设置最大输入字数
        etSellerReleaseGoodsName.addTextChangedListener(new LengthTextWatcher(etSellerReleaseGoodsName, 10));
        etSellerReleaseGoodsSpecification.addTextChangedListener(new LengthTextWatcher(etSellerReleaseGoodsSpecification, 10));
        etSellerReleaseGoodsInformation.addTextChangedListener(new LengthTextWatcher(etSellerReleaseGoodsInformation, 200));
        etSellerReleaseGoodsPrice.addTextChangedListener(new PointTextWatch(etSellerReleaseGoodsPrice));

    }
    @OnClick({R.id.iv_seller_release_back, R.id.tv_seller_release_goods_unit, R.id.btn_seller_release_commit, R.id.tv_seller_release_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seller_release_back:
                removeCurrentActivity();
                break;
            case R.id.tv_seller_release_goods_unit:
                selectUnit();
                break;
            case R.id.btn_seller_release_commit:
            case R.id.tv_seller_release_tijiao:
                release();
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first problem, so the user sees exactly one toast
     * per tap; the method is only used by release.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etSellerReleaseGoodsName.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入商品名称");
            return false;
        }
        if (TextUtils.isEmpty(etSellerReleaseGoodsPrice.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入商品单价");
            return false;
        }
        // An untouched unit view still shows its placeholder text, so finding that text means no
        // unit has been picked yet.
        if (tvSellerReleaseGoodsUnit.getText().toString().trim().equals("请选择价格单位")) {
            CustomToast.showToast(R.drawable.failure, "请选择价格单位");
            return false;
        }
        if (TextUtils.isEmpty(etSellerReleaseGoodsStock.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入库存");
            return false;
        }
        if (TextUtils.isEmpty(etSellerReleaseGoodsMinNum.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入起购数量");
            return false;
        }
        if (TextUtils.isEmpty(et_seller_release_goods_texture.getText().toString().trim())){
            CustomToast.showToast(R.drawable.failure,"请输入商品口感");
            return false;
        }
        if (TextUtils.isEmpty(etSellerReleaseGoodsAddress.getText().toString().trim())){
            CustomToast.showToast(R.drawable.failure,"请输入商品产地");
            return false;
        }
        // A weight count is only required for units other than 斤, the same units for which
        // selectUnit shows the weight row.
        if (!tvSellerReleaseGoodsUnit.getText().toString().trim().equals("斤")){
            if (TextUtils.isEmpty(ed_seller_release_goods_unit_gson.getText().toString().trim())){
                CustomToast.showToast(R.drawable.failure, "请输入斤数");
                return false;
            }
        }
        // The image check comes last, so text errors are reported before a missing picture.
        if (imagePathList.size() < 1) {
            CustomToast.showToast(R.drawable.failure, "请选择图片");
            return false;
        }

        return true;
    }

    /**
     * 发布商品
     */
    private void release() {
        // Nothing is shown and no thread starts unless every check passes.
        if (checkInput()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);
            dialog = DialogUtil.showDialog(this, view);
            // Taps outside the dialog cannot close it, so it stays up until an upload failure or
            // the commit response dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            // The upload works on a copy, so the picked images stay for a retry; the ids start afresh.
            imageIdList.clear();
            // The upload runs on a pool thread rather than the UI thread; ossUpload then keeps
            // going from the OSS callbacks.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    oss = OssUtils.getInstance();
                    ossUpload(new ArrayList<>(imagePathList));
                }
            });
        }
    }

    //    逐张上传图片到OSS，记录回调返回的图片id，全部上传完成后提交商品
    private void ossUpload(final List<String> urls) {
        // Base case of the recursion: once the copied list is empty, every image has its id in
        // imageIdList and the listing is posted. An empty list from the start would post with no
        // ids, but checkInput blocks that.
        if (urls.size() <= 0) {
            commit();
            return;
        }
        // Always uploads the head of the list; onSuccess drops it and recurses, so uploads happen
        // one after another and the id order matches the pick order, e.g. paths [a,b,c] give ids
        // [id(a),id(b),id(c)].
        String url = urls.get(0);
        File file = new File(url);
        String fileSuffix = "";
        if (file.isFile()) {
            // The suffix keeps its leading dot, so "x.png" gives ".png"; when the path is not a
            // regular file, the suffix stays empty.
            fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
        }
//        发布商品图片命名图片名字方式（ cmm/+用户id + 当前时间戳 + 后缀名）
        String objectKey = "cmm/" + UserInfoUtils.getUser(this).getUser_id() + System.currentTimeMillis() + fileSuffix;
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The content type is looked up from the key's own suffix through getContentType, which
        // falls back to image/jpg.
        objectMetadata.setContentType(getContentType(objectKey.substring(objectKey.lastIndexOf("."))));
        PutObjectRequest put = new PutObjectRequest("zeus-cmm", objectKey, url, objectMetadata);
        // The OSS callback parameters make the OSS server POST a JSON body to the app server once
        // the object is stored; the ${...} placeholders are filled in by OSS with the object name,
        // size, MIME type and image dimensions.
        put.setCallbackParam(new HashMap<String, String>() {{
            put("callbackUrl", Constants.ossCallbackUrl);
            put("callbackHost", Constants.ossCallbackHost);
            put("callbackBodyType", "application/json");
            put("callbackBody", "{\"filename\":${object},\"size\":${size},\"mimeType\":${mimeType},\"height\":${imageInfo.height},\"width\":${imageInfo.width}}");
        }});
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The return body is whatever the app server answered to that callback; its data
                // id is the image id that commit sends later.
                String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                Log.d("servercallback", serverCallbackReturnJson);
                OssCallBackBean ossCallBackBean = new Gson().fromJson(serverCallbackReturnJson, OssCallBackBean.class);
                imageId = ossCallBackBean.getData().getId();
//                添加照片id到集合中
                imageIdList.add(imageId);
                // The shrinking copy is handed to the next call, which uploads the next path or
                // reaches the empty-list case.
                urls.remove(0);
                ossUpload(urls);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.d("PutObject", (clientExcepion != null ? clientExcepion.getMessage() : null) + "\n"
                        + (serviceException != null ? serviceException.getMessage() : null));
                // One failed image stops the whole chain and nothing is committed; the ids
                // collected so far stay in imageIdList until the next release clears them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        CustomToast.showToast(R.drawable.failure, "图片上传失败，请重试");
                    }
                });
            }
        });
    }

    //    发布商品到网络
    private void commit() {
        //     商品名称
        String goods_name = etSellerReleaseGoodsName.getText().toString().trim();
//                商品最小购买量
        int min_num = Integer.parseInt(etSellerReleaseGoodsMinNum.getText().toString().trim());
//    商品规格
        String spec_type_name = etSellerReleaseGoodsSpecification.getText().toString().trim();
//        商品单价
        double price = Double.parseDouble(etSellerReleaseGoodsPrice.getText().toString().trim());
//        价格单位
        String unit = tvSellerReleaseGoodsUnit.getText().toString().trim();
//        商品产地
        String address = etSellerReleaseGoodsAddress.getText().toString().trim();

        Log.e("unit", unit);
//        商品库存
        int goods_stock = Integer.parseInt(etSellerReleaseGoodsStock.getText().toString().trim());
//        商品信息
        String content = etSellerReleaseGoodsInformation.getText().toString().trim();
        int user_id = UserInfoUtils.getUser(SellerReleaseActivity.this).getUser_id();
    //        斤数描述
        String unit_describe = this .ed_seller_release_goods_unit_gson.getText().toString().trim();
//        商品口感
        String texture = et_seller_release_goods_texture.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        //     发布商品
        Log.d("123", "commit: "+unit_describe);
        map.put("goods_name", goods_name);
        // The id list is serialized in upload order, the same as the order of picked paths.
        map.put("imageIds", imageIdList);
        map.put("price", price);
        map.put("unit", unit);
        map.put("goods_local", address);
        map.put("texture", texture);
        map.put("unit_describe", unit_describe);
        map.put("spec_type_name", spec_type_name);

        map.put("goods_stock", goods_stock);
        //        商品信息

        map.put("content", content);
//        商品用户id
        map.put("user_id", user_id);
//        商品最小购买数量
        map.put("min_num", min_num);

//        将map转换为json字符串
        String json = new Gson().toJson(map);
        // Create mode posts to the release URL; editing uses the separate update URL with an id.
        Call call = OkHttpUtil.getInstance().post(Constants.sellerReleaseUrl, json);
//        异步执行请求
        call.enqueue(new Callback() {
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
                final String json = response.body().string();
                // Parsing happens inside the UI runnable, so a bad body is caught there and
                // reported with the server-busy toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                            // Code 0 closes the screen; any other code keeps the form and its
                            // picked images so the user can tap submit again.
                            if (statusBean.getCode() == 0) {
                                dialog.dismiss();
                                removeCurrentActivity();
                            } else {
                                dialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "发布失败请重试");
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            CustomToast.showToast(
                                    R.drawable.failure, "服务器繁忙\n请稍后重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * The bottom dialog opens straight away, and its list stays empty until the unit list response
     * fills it.
     */
    private void selectUnit() {
        View dialogViewReleaseUnit = View.inflate(this, R.layout.dialog_seller_release_price_unit, null);
        final ListView lv_select_unit = dialogViewReleaseUnit.findViewById(R.id.lv_select_unit);
        TextView tvReleaseUnitCancel = dialogViewReleaseUnit.findViewById(R.id.tv_release_unit_cancel);
        final Dialog dialogUnit = DialogUtil.showBottomDialog(this, dialogViewReleaseUnit);
        OkHttpUtil.getInstance().get(Constants.unitListUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showNetExceptionToast();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                Log.e("unit",json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UnitBean unitBean = new Gson().fromJson(json, UnitBean.class);
                            // The units come from the server each time the dialog opens; nothing
                            // is cached between openings.
                            lv_select_unit.setAdapter(new UnitAdapter(SellerReleaseActivity.this, unitBean.getData()));
                            lv_select_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A tap stores the unit, closes the dialog, and writes the
                                    // choice into the unit view, which replaces the placeholder
                                    // that checkInput looks for.
                                    unit = unitBean.getData().get(position).getPrice_unit();
                                    dialogUnit.cancel();
                                    tvSellerReleaseGoodsUnit.setText(unitBean.getData().get(position).getPrice_unit());
                                    tvSellerReleaseGoodsUnit.setTextColor(Color.parseColor("#333333"));
                                    // 斤 hides the weight row; any other unit shows it and labels
                                    // it with that unit, and this is what makes checkInput require
                                    // a weight count.
                                    if (unitBean.getData().get(position).getPrice_unit().trim().equals("斤")){
                                        lay_seller_release_goods_unit_gson.setVisibility(View.GONE);
                                        labeled_gson.setVisibility(View.GONE);
                                    }else {
                                        lay_seller_release_goods_unit_gson.setVisibility(View.VISIBLE);
                                        labeled_gson.setVisibility(View.VISIBLE);
                                        tv_seller_release_goods_unit_gson.setText(unitBean.getData().get(position).getPrice_unit());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A body that does not parse leaves the dialog open with an empty
                            // list, and Cancel still closes it.
                            CustomToast.showServeExceptionToast();
                        }
                    }
                });
            }
        });
        tvReleaseUnitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUnit.cancel();
            }
        });
    }

//     打开图片选择
    private void selectImage() {
        // Cropping with a fixed 1:1 ratio is on, so each returned item has a crop output path,
        // which MyResultCallback stores.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())//加载图片引擎很重要
                .theme(R.style.picture_default_style)//主题样式（不需要重新配置主题颜色的话，直接用）
                .isWeChatStyle(false)// 是否微信风格
                .isUseCustomCamera(false)//是否使用自定义相机
                .isMaxSelectEnabledMask(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(6)// 最大照片的选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行个数
                .isReturnEmpty(false)//是否没有点确认还能发送
                .closeAndroidQChangeWH(true)
                //如果图片有旋转角度则对其处理
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                //如果视频有旋转角度则对其处理
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)//是否显示原图控制
                .selectionMode(PictureConfig.MULTIPLE) //多选
                .isPreviewImage(true)//是否可预览图片
                .isCamera(true)//是否显示相机按钮
                .isZoomAnim(true)//图片列表点击缩放效果
                .isEnableCrop(true)//是否裁剪
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)//裁剪是否可以移动
                .circleDimmedLayer(false)//切圆形
                .showCropFrame(true)//是否显示裁剪边框
                .showCropGrid(true)//是否显示裁剪框网格
                .isOpenClickSound(false)// 拍照是否开启声音
                .forResult(new MyResultCallback(selectImageAdapter, imagePathList, SellerReleaseActivity.this));
    }
    /**
     * Static nested class, so it holds no implicit reference to the activity; the weak references
     * let the activity be collected while the picker is still open.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<SelectImageAdapter> mAdapterWeakReference;
        private WeakReference<List<String>> mListWeakReference;
        private WeakReference<SellerReleaseActivity> mActivityWeakReference;

        public MyResultCallback(SelectImageAdapter adapter, List<String> list, SellerReleaseActivity aty) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
            this.mListWeakReference = new WeakReference<>(list);
            this.mActivityWeakReference = new WeakReference<>(aty);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                mListWeakReference.get().add(media.getCutPath());
            }

            // The adapter is only touched while it is still alive; it is given the same list
            // object, then redrawn, and told the new count as its current position.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setData(mListWeakReference.get());
                mAdapterWeakReference.get().notifyDataSetChanged();
                mAdapterWeakReference.get().setCurrentPosition(mListWeakReference.get().size());
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * Maps a suffix with its leading dot to a MIME type, ignoring case; ".PNG" and ".png" match
     * the same branch, and unknown suffixes fall back to image/jpg.
     */
    private static String getContentType(String FilenameExtension) {
        if (FilenameExtension.equalsIgnoreCase(".bmp")) {
            return "image/bmp";
        }
        if (FilenameExtension.equalsIgnoreCase(".gif")) {
            return "image/gif";
        }
        if (FilenameExtension.equalsIgnoreCase(".jpeg") || FilenameExtension.equalsIgnoreCase(".jpg") || FilenameExtension.equalsIgnoreCase(".png")) {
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
        if (FilenameExtension.equalsIgnoreCase(".pptx") || FilenameExtension.equalsIgnoreCase(".ppt")) {
            return "application/vnd.ms-powerpoint";
        }
        if (FilenameExtension.equalsIgnoreCase(".docx") || FilenameExtension.equalsIgnoreCase(".doc")) {
            return "application/msword";
        }
        if (FilenameExtension.equalsIgnoreCase(".xml")) {
            return "text/xml";
        }
        // Also reached for an empty suffix, so the upload always sets some content type.
        return "image/jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
