/*
 * Drives a return-and-refund form for one order: it loads the order's goods into a checkable list,
 * lets the user pick a refund reason from a list fetched from the server, and lets them attach
 * cropped images. On submit the input is validated, the images are uploaded one at a time to OSS
 * on a worker thread, and each upload's server callback yields a file id that is collected in
 * imageIdList. Only after the last upload is the refund JSON posted. Fields such as goodsBeanList,
 * imagePathList, checkPosition and returnGoodsReasonBeanList carry state between the list, the
 * dialogs and the submit chain, and every network callback switches to the UI thread before it
 * touches views. A successful submit posts two refresh events and closes the screen.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.syvitec.cmm.adapter.ReturnGoodsListAdapter;
import com.syvitec.cmm.adapter.ReturnGoodsReasonAdapter;
import com.syvitec.cmm.adapter.SelectImageAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.ApplyRefundBean;
import com.syvitec.cmm.bean.GoodsBean;
import com.syvitec.cmm.bean.OssCallBackBean;
import com.syvitec.cmm.bean.ReturnGoodsBean;
import com.syvitec.cmm.bean.ReturnGoodsListBean;
import com.syvitec.cmm.bean.ReturnGoodsReasonBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.CustomerEditText;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.custom.MoneyTextWatcher;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.pictureSelctor.GlideCacheEngine;
import com.syvitec.cmm.pictureSelctor.GlideEngine;
import com.syvitec.cmm.utils.DialogUtil;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReturnGoodsActivity extends BaseActivity {

    @BindView(R.id.recyclerview_return_goods_list)
    RecyclerView recyclerviewReturnGoodsList;
    @BindView(R.id.cb_return_goods_check_all)
    CheckBox cbReturnGoodsCheckAll;
    @BindView(R.id.tv_return_goods_freight)
    TextView tvReturnGoodsFreight;
    @BindView(R.id.rl_return_goods_reason)
    RelativeLayout rlReturnGoodsReason;
    @BindView(R.id.recyclerview_return_goods)
    RecyclerView recyclerviewReturnGoods;
    @BindView(R.id.btn_return_goods_commit)
    Button btnReturnGoodsCommit;
    @BindView(R.id.tv_return_goods_reason)
    TextView tvReturnGoodsReason;
    @BindView(R.id.et_return_goods_state)
    CustomerEditText etReturnGoodsState;
    @BindView(R.id.et_return_goods_num)
    CustomerEditText etReturnGoodsNum;
    @BindView(R.id.et_return_goods_all)
    CustomerEditText etReturnGoodsAll;

    /**
     * Index into returnGoodsReasonBeanList of the reason highlighted in the reason dialog; it
     * starts at 0 to match the first reason, which is pre-checked when the list loads, and commit
     * reads the reason id through it.
     */
    private int checkPosition = 0;
    private boolean isCheckAll = false;
    /**
     * The same instance is held by ReturnGoodsListAdapter, so it is mutated in place and followed
     * by notifyDataSetChanged rather than being replaced.
     */
    private List<GoodsBean> goodsBeanList;
    private List<ReturnGoodsReasonBean> returnGoodsReasonBeanList;
    /**
     * Cropped image paths, shared by reference with SelectImageAdapter and MyResultCallback; the
     * upload works on a copy so that consuming paths does not empty this list.
     */
    private List imagePathList;
    /**
     * Server file ids returned by the OSS callback, in upload order; it is recreated on every
     * submit so that a retry after a failed upload starts empty.
     */
    private List<Integer> imageIdList;
    private SelectImageAdapter adapter;
    private ReturnGoodsListAdapter returnGoodsListAdapter;
    /**
     * Upload progress dialog; every ending path of the upload and commit chain dismisses it.
     */
    private Dialog dialog;
    private OSSClient oss;
    /**
     * Order total from the detail response, shown in the header and used in checkInput as the
     * upper bound for the refund total.
     */
    private double total_price;
    /**
     * Read from the intent extras in getOrderListForNet; it falls back to 0 when the extra is
     * absent and is sent again with the refund.
     */
    int order_id;
    String order_no;
    /**
     * Always set to 1 in commit just before it is serialized.
     */
    private int type;
    private int reason_id;

    @Override
    protected void initData() {
        setEditText();

        setGoodsAdapter();
        getOrderListForNet();
        setImageAdapter();
    }

    private void setEditText() {
        // Both amount fields get a MoneyTextWatcher; the weight field additionally gets
        // setDigits(1), while the total keeps the watcher's default.
        etReturnGoodsAll.addTextChangedListener(new MoneyTextWatcher(etReturnGoodsAll));
        etReturnGoodsNum.addTextChangedListener(new MoneyTextWatcher(etReturnGoodsNum).setDigits(1));
    }

    private void setGoodsAdapter() {
        goodsBeanList = new ArrayList<>();
        returnGoodsListAdapter = new ReturnGoodsListAdapter(this, goodsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerviewReturnGoodsList.setLayoutManager(linearLayoutManager);
        recyclerviewReturnGoodsList.setAdapter(returnGoodsListAdapter);
        returnGoodsListAdapter.setOnItemClickListener(new ReturnGoodsListAdapter.OnItemClickListener() {
            // Flips the tapped item and then syncs the select-all box, which is checked only when
            // every item is checked; for example, with 3 items and 2 checked, tapping the third
            // sets the box to true.
            @Override
            public void onItemClick(int position) {
                goodsBeanList.get(position).setCheck(!goodsBeanList.get(position).isCheck());
                returnGoodsListAdapter.notifyDataSetChanged();
                if (isCheckAll()) {
                    cbReturnGoodsCheckAll.setChecked(true);
                } else {
                    cbReturnGoodsCheckAll.setChecked(false);
                }
            }
        });
    }

    private void setImageAdapter() {
        imagePathList = new ArrayList<>();
        // The adapter is capped at 6 images, the same number as maxSelectNum in selectImage;
        // tapping any item opens the picker whatever the position.
        adapter = new SelectImageAdapter(this, imagePathList, 6);
        recyclerviewReturnGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewReturnGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectImage();
            }
        });
    }

    private void getOrderListForNet() {
        // Posts order_no and order_id from the intent as JSON to the order-detail URL; the loading
        // dialog is dismissed on the failure, success and parse-error paths alike.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getIntExtra("order_id", 0);
        Map map = new HashMap();
        map.put("order_no", order_no);
        map.put("order_id", order_id);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkHttpUtil.getInstance().post(Constants.orderDetailUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, and parsing and view updates happen
                // inside runOnUiThread.
                String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any parse failure or missing data field lands in the catch block, which
                        // dismisses the dialog and shows the busy toast.
                        try {
                            ReturnGoodsListBean returnGoodsListBean = new Gson().fromJson(json, ReturnGoodsListBean.class);
                            loadingDialog.dismiss();

                            total_price = returnGoodsListBean.getData().getTotal_price();
                            tvReturnGoodsFreight.setText("总价：¥" + total_price);
                            for (int i = 0; i < returnGoodsListBean.getData().getOrderGoods().size(); i++) {
                                ReturnGoodsListBean.DataBean.OrderGoodsBean orderGoodsBean = returnGoodsListBean.getData().getOrderGoods().get(i);
                                Log.d("aaa", "run: " + orderGoodsBean);
                                // Each order line becomes an unchecked GoodsBean with a return
                                // count of 1; the line's own id is stored as order_goods_id, which
                                // is what commit sends, while goods_id is kept separately.
                                GoodsBean goodsBean = new GoodsBean();
                                goodsBean.setCheck(false);
                                goodsBean.setCount(orderGoodsBean.getTotal_num());
                                goodsBean.setGoodsName(orderGoodsBean.getGoods_name());
                                goodsBean.setImage(orderGoodsBean.getPicture());
                                goodsBean.setPrice(orderGoodsBean.getGoods_price());
                                goodsBean.setGoodsId(orderGoodsBean.getGoods_id());
                                goodsBean.setOrder_goods_id(orderGoodsBean.getId());
                                Log.d("aaa", "run:" + orderGoodsBean.getId());
                                goodsBean.setReturnCount(1);
                                goodsBeanList.add(goodsBean);
                                returnGoodsListAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });


    }


    /**
     * Returns true only for a non-empty list with every item checked: the first unchecked item
     * returns false, passing the last index returns true, and an empty list never enters the loop,
     * so it returns false.
     */
    private boolean isCheckAll() {
        for (int i = 0; i < goodsBeanList.size(); i++) {
            if (!goodsBeanList.get(i).isCheck()) {
                return false;
            }
            if (i == goodsBeanList.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the gallery for images only, taking between 1 and 6 per pick with the camera allowed,
     * and forces a 1:1 crop with a fixed frame. The cropped paths come back through
     * MyResultCallback, which appends them to imagePathList.
     */
    private void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isMaxSelectEnabledMask(true) // 选择数到了最大阈值列表是否启用蒙层效果
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//Cache preloaded resources
                .maxSelectNum(6)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .withAspectRatio( 1,1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .forResult(new MyResultCallback(adapter, imagePathList, this));
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with one toast: reason label
     * still equal to the literal tested, no goods checked, an empty description, weight or total,
     * no images, then a total above the order price. For example, with total_price 50.0 an entered
     * total of "60" is rejected.
     */
    private boolean checkInput() {
        btnReturnGoodsCommit.setEnabled(true);
        if (tvReturnGoodsReason.getText().toString().equals("请选择")) {
            CustomToast.showToast(R.drawable.failure, "请选择退货原因");
            return false;
        }
        if (isEmptyCheck()) {
            CustomToast.showToast(R.drawable.failure, "请选择要退货的商品");
            return false;
        }
        if (etReturnGoodsState.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入退款说明");
            return false;
        }
        if (etReturnGoodsNum.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入退款斤数");
            return false;
        }
        if (etReturnGoodsAll.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入退款总额");
            return false;
        }
        if (imagePathList.size() == 0) {
            CustomToast.showToast(R.drawable.failure, "请上传凭证");
            return false;
        }
        if (Double.parseDouble(etReturnGoodsAll.getText().toString().trim()) > total_price) {
            CustomToast.showToast(R.drawable.failure, "退款总额超过付款金额");
            return false;
        }
        return true;
    }

    /**
     * True when no goods item is checked, which includes an empty list.
     */
    private boolean isEmptyCheck() {
        for (int i = 0; i < goodsBeanList.size(); i++) {
            if (goodsBeanList.get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods;
    }

    /**
     * The select-all box, the submit button and the reason row share this one click handler.
     */
    @OnClick({R.id.cb_return_goods_check_all, R.id.btn_return_goods_commit, R.id.rl_return_goods_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_return_goods_check_all:
                checkAll();
                break;

            case R.id.btn_return_goods_commit:
                upLoadImage();
                break;
            case R.id.rl_return_goods_reason:
                selectReason();
                break;

        }
    }

    private void upLoadImage() {

        // Nothing is uploaded unless every checkInput rule passes.
        if (checkInput()) {
            imageIdList = new ArrayList<>();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);
            TextView textView = view.findViewById(R.id.tv_dialog_upload);
            textView.setText("正在上传请稍等");
            dialog = DialogUtil.showDialog(this, view);
            // The dialog cannot be dismissed by an outside touch, so the user waits until the
            // chain ends it.
            dialog.setCanceledOnTouchOutside(false);
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The OSS client is obtained on the worker thread, and uploading starts from a
                    // fresh copy of the paths because ossUpload removes entries as it goes.
                    oss = OssUtils.getInstance();
                    ossUpload(new ArrayList<>(imagePathList));
                }
            });
        }
    }

    // Uploads the images one after another, then submits the refund request
    private void ossUpload(List<String> urls) {
        Log.e("urls", urls.toString() + urls.size());
        // An empty list ends the chain; since checkInput requires at least one image, commit is
        // reached only after at least one successful upload.
        if (urls.size() <= 0) {
            commit();
            return;
        } else {
            String url = urls.get(0);
            File file = new File(url);
            // Takes the suffix from the last dot of the file name, so "a.jpg" gives ".jpg"; it
            // stays empty when the path is not a regular file.
            String fileSuffix = "";
            if (file.isFile()) {
                fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
            }
            // The key is "cmm/" followed by the user id, the current millisecond time and the
            // suffix with no separators, so user 12 at time 5000 with ".jpg" gives
            // "cmm/125000.jpg".
            String objectKey = "cmm/" + UserInfoUtils.getUser(this).getUser_id() + System.currentTimeMillis() + fileSuffix;
            ObjectMetadata objectMetadata = new ObjectMetadata();
            // The content type is chosen from the text after the key's last dot, using
            // getContentType.
            objectMetadata.setContentType(getContentType(objectKey.substring(objectKey.lastIndexOf("."))));// 指定上传的内容类型。

            PutObjectRequest put = new PutObjectRequest("zeus-cmm", objectKey, url, objectMetadata);
            // Asks OSS to POST a JSON body with the object name, size, MIME type and image
            // dimensions to the callback URL; OSS fills the ${...} variables, and the server's
            // reply comes back as the server callback body parsed in onSuccess.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", Constants.ossCallbackUrl);
                    put("callbackHost", Constants.ossCallbackHost);
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"filename\":${object},\"size\":${size},\"mimeType\":${mimeType}," +
                            "\"height\":${imageInfo.height},\"width\":${imageInfo.width}}");
                }
            });

            // Without a client (its token request failed and OssUtils said so) nothing is uploaded.
            if (oss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                return;
            }
            // The put is asynchronous and its callbacks run off the UI thread, which is why the
            // dialog and the toast go through runOnUiThread.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                    Log.d("servercallback", serverCallbackReturnJson);
                    OssCallBackBean ossCallBackBean = new Gson().fromJson(serverCallbackReturnJson, OssCallBackBean.class);
                    Log.e("ossCallBackBean", String.valueOf(ossCallBackBean.getData().getId()));
                    // The id is appended before the head path is removed and the method recurses,
                    // so the ids stay in the same order as the images; three paths give three
                    // sequential puts and then commit with three ids.
                    imageIdList.add(ossCallBackBean.getData().getId());
                    urls.remove(0);
                    ossUpload(urls);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.d("PutObject", (clientExcepion != null ? clientExcepion.getMessage() : null) + "\n"
                            + (serviceException != null ? serviceException.getMessage() : null));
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
    }

    private void commit() {
        // Called from the last OSS success callback, so it starts on an OSS thread and posts the
        // refund request asynchronously.
        type = 1;
        List<Map<String, Integer>> goods_list = new ArrayList<>();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            if (goodsBeanList.get(i).isCheck()) {
                Map<String, Integer> map = new HashMap();
                map.put("order_goods_id", goodsBeanList.get(i).getOrder_goods_id());
                goods_list.add(map);
            }
        }
        int user_id = UserInfoUtils.getUser(this).getUser_id();
        // The reason label that checkInput tests is changed only by the dialog's confirm button,
        // and only when returnGoodsReasonBeanList is non-null, so a passing check means the list
        // exists here.
        int reason_id = returnGoodsReasonBeanList.get(checkPosition).getReason_id();

        String bak = etReturnGoodsState.getText().toString().trim();
        Map map = new HashMap();
        map.put("type", type);
        map.put("reason_id", reason_id);
        map.put("goods_list", goods_list);
        map.put("user_id", user_id);
        map.put("bak", bak);
        map.put("fileIds", imageIdList);
        map.put("order_id", order_id);
        // The weight and the total are sent as trimmed strings, not parsed numbers.
        map.put("refund_num", etReturnGoodsNum.getText().toString().trim());
        map.put("refund_total", etReturnGoodsAll.getText().toString().trim());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.e("refund", json);
        OkHttpUtil.getInstance().post(Constants.refundUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请稍后再试");
                        adapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("aftersale", json);
                try {
                    ApplyRefundBean applyRefundBean = new Gson().fromJson(json, ApplyRefundBean.class);
                    // A code of 0 counts as success: the dialog is closed, the two order-refresh
                    // events are posted and the activity is removed; any other code or a parse
                    // error shows the busy toast and leaves the form as it is.
                    if (applyRefundBean.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                CustomToast.showToast(R.drawable.success, "提交成功");
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_ORDER3));
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_ORDER4));
                                removeCurrentActivity();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                            adapter.notifyDataSetChanged();

                        }
                    });
                }

            }
        });
    }

    /**
     * Maps a dot-prefixed extension to a MIME type, ignoring case; jpeg, jpg and png all return
     * "image/jpg", and any unlisted extension falls back to "image/jpg", so ".PNG" gives
     * "image/jpg" and ".xml" gives "text/xml".
     */
    private static String getContentType(String FilenameExtension) {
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

    /**
     * Acts as a toggle for the whole list: if every item is already checked all are cleared,
     * otherwise all are checked, so 2 of 3 checked becomes 3 of 3; an empty list changes nothing.
     */
    private void checkAll() {
        if (isCheckAll()) {
            for (int i = 0; i < goodsBeanList.size(); i++) {
                goodsBeanList.get(i).setCheck(false);
            }
        } else {
            for (int i = 0; i < goodsBeanList.size(); i++) {
                goodsBeanList.get(i).setCheck(true);
            }
        }
        returnGoodsListAdapter.notifyDataSetChanged();
    }

    /**
     * Static, holding only weak references, so the picker keeping this callback does not keep the
     * activity or its adapter reachable.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<SelectImageAdapter> mAdapterWeakReference;
        private WeakReference<List<String>> mListWeakReference;
        private WeakReference<ReturnGoodsActivity> mActivityWeakReference;

        public MyResultCallback(SelectImageAdapter adapter, List<String> imagePathList, ReturnGoodsActivity activity) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
            this.mListWeakReference = new WeakReference<>(imagePathList);
            this.mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                mListWeakReference.get().add(media.getCutPath());
            }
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

    private void selectReason() {
        // The bottom dialog is shown at once, and its list is filled when the asynchronous reason
        // request returns.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_return_goods_reason, null);
        ListView lvSelectReturnGoodsReason = inflate.findViewById(R.id.lv_select_return_goods_reason);
        Button btnSelectReturnGoodsReason = inflate.findViewById(R.id.btn_select_return_goods_reason);

        OkHttpUtil.getInstance().get(Constants.refundReasonUrl).enqueue(new Callback() {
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
                String string = response.body().string();
                try {
                    ReturnGoodsBean returnGoodsBean = new Gson().fromJson(string, ReturnGoodsBean.class);
                    // Each opening rebuilds the reason list on the OkHttp thread with only the
                    // first entry checked; a parse error returns early, leaving the dialog list
                    // empty.
                    returnGoodsReasonBeanList = new ArrayList<>();
                    for (int i = 0; i < returnGoodsBean.getData().size(); i++) {
                        ReturnGoodsReasonBean returnGoodsReasonBean = new ReturnGoodsReasonBean();
                        if (i == 0) {
                            returnGoodsReasonBean.setChecked(true);
                        } else {
                            returnGoodsReasonBean.setChecked(false);
                        }
                        returnGoodsReasonBean.setReason(returnGoodsBean.getData().get(i).getReason_name());
                        returnGoodsReasonBean.setReason_id(returnGoodsBean.getData().get(i).getId());
                        returnGoodsReasonBeanList.add(returnGoodsReasonBean);
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                    return;
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ReturnGoodsReasonAdapter returnGoodsReasonAdapter = new ReturnGoodsReasonAdapter(ReturnGoodsActivity.this, returnGoodsReasonBeanList);
                        lvSelectReturnGoodsReason.setAdapter(returnGoodsReasonAdapter);
                        // Keeps a single selection: all flags are cleared, the tapped one is set
                        // and its index is stored in checkPosition.
                        lvSelectReturnGoodsReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                for (int i = 0; i < returnGoodsReasonBeanList.size(); i++) {
                                    returnGoodsReasonBeanList.get(i).setChecked(false);
                                }
                                returnGoodsReasonBeanList.get(position).setChecked(true);
                                returnGoodsReasonAdapter.notifyDataSetChanged();
                                checkPosition = position;
                            }
                        });
                        // Blocking focus on row children keeps the ListView's own item click
                        // working.
                        lvSelectReturnGoodsReason.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    }
                });
            }
        });
        Dialog dialog = DialogUtil.showBottomDialog(ReturnGoodsActivity.this, inflate);
        btnSelectReturnGoodsReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the reasons not having arrived yet, or checkPosition pointing
                // past a shorter list; only then is the chosen text copied into the label that
                // checkInput tests.
                if (returnGoodsReasonBeanList != null && checkPosition < returnGoodsReasonBeanList.size()) {
                    tvReturnGoodsReason.setText(returnGoodsReasonBeanList.get(checkPosition).getReason());
                }
                dialog.dismiss();
            }
        });

    }


}
