/*
 * Lets a user rate one order item on five star bars, write a text review, attach cropped photos
 * and submit it all. Order data comes in as intent extras, and picked photo paths collect in one
 * list that the photo grid's adapter also shows. The title bar's right button opens a progress
 * dialog and, on a pool thread, gets an OSS client and calls ossUpload. That method uploads the
 * photos one at a time, recording each id returned by the server callback. When no paths are left
 * it calls commit, which posts the ratings, text and ids as JSON and closes the screen on success.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SelectImageAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.OssCallBackBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomTitleBar;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.custom.RatingBarView;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.pictureSelctor.GlideCacheEngine;
import com.syvitec.cmm.pictureSelctor.GlideEngine;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Fields bound by ButterKnife are only usable after the layout from getLayoutId has been bound,
 * which happens before initData runs.
 */
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.title_bar_evaluate)
    CustomTitleBar titleBarEvaluate;

    @BindView(R.id.iv_evaluate_goods_image)
    ImageView ivEvaluateGoodsImage;
    @BindView(R.id.tv_evaluate_business_license)
    TextView tvEvaluateBusinessLicense;

    @BindView(R.id.rating_bar_evaluate_goods)
    RatingBarView ratingBarEvaluateGoods;
    @BindView(R.id.tv_evaluate_goods)
    TextView tvEvaluateGoods;

    @BindView(R.id.rating_bar_evaluate_conformity)
    RatingBarView ratingBarEvaluateConformity;
    @BindView(R.id.tv_evaluate_conformity)
    TextView tvEvaluateConformity;

    @BindView(R.id.rating_bar_evaluate_quality)
    RatingBarView ratingBarEvaluateQuality;
    @BindView(R.id.tv_evaluate_quality)
    TextView tvEvaluateQuality;

    @BindView(R.id.rating_bar_evaluate_service_attitude)
    RatingBarView ratingBarEvaluateServiceAttitude;
    @BindView(R.id.tv_evaluate_service_attitude)
    TextView tvEvaluateServiceAttitude;

    @BindView(R.id.rating_bar_evaluate_logistic_speed)
    RatingBarView ratingBarEvaluateLogisticSpeed;
    @BindView(R.id.tv_evaluate_logistic_speed)
    TextView tvEvaluateLogisticSpeed;

    @BindView(R.id.et_evaluate)
    EditText etEvaluate;

    @BindView(R.id.recyclerView_evaluate_photograph)
    RecyclerView recyclerViewEvaluatePhotograph;
    @BindView(R.id.tv_evaluate_photograph)
    TextView tvEvaluatePhotograph;

    /**
     * Order fields copied from the launching intent in getDataForLast; the int ones fall back to 0
     * and the String ones to null when the extra is absent. All except image and shop_name are
     * sent back unchanged in commit.
     */
    private int order_id;
    private String order_no;
    private int goods_id;
    private String image;
    private int is_all;
    private String shop_name;

    /**
     * One list object is shared by the adapter, MyResultCallback and ossUpload. Picks append to
     * it, and each upload removes its own path from the head. So after a full upload the grid's
     * backing list is empty.
     */
    private List<String> imagePathList = new ArrayList<>();
    private SelectImageAdapter adapter;
    /**
     * Ids returned by the OSS server callback, added in upload order and sent as "imagesid" in
     * commit.
     */
    private ArrayList<Integer> imageIdList = new ArrayList<>();

    /**
     * Assigned on the pool thread just before the upload chain starts; ossUpload stops early while
     * it is null.
     */
    private OSS oss;

    /**
     * Created on each right-button press and dismissed on every ending of the chain, so it must
     * exist before ossUpload or commit can finish.
     */
    private Dialog dialog;
    private int imageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData() {
        // Extras are read first so the header image and shop name are filled before the grid and
        // rating listeners are set up.
        getDataForLast();
        setImageAdapter();
        setRatingBarListener();

        titleBarEvaluate.setOnRightClickListener(new CustomTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The dialog view is inflated without a parent because DialogUtil places it in its
                // own dialog.
                View view = LayoutInflater.from(EvaluateActivity.this).inflate(R.layout.dialog_upload, null);
                TextView tvDialog = view.findViewById(R.id.tv_dialog_upload);
                tvDialog.setText("正在上传请稍等");
                dialog = DialogUtil.showDialog(EvaluateActivity.this, view);
                // The dialog stays up for the whole upload-and-commit chain. It is dismissed when
                // the commit is answered or any step fails.
                dialog.setCanceledOnTouchOutside(false);
                // Getting the client and starting the uploads run on a pool thread, keeping the UI
                // thread free while OssUtils builds the client.
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        oss = OssUtils.getInstance();
                        Log.d("aaa", "run: " + oss);
                        // Passing imagePathList itself, not a copy, means ossUpload consumes the
                        // very list the grid shows.
                        ossUpload(imagePathList);
                    }
                });
            }
        });
    }

    private void getDataForLast() {
        Intent intent = getIntent();
        // Ints default to 0 when the extra is missing; strings come back null.
        order_id = intent.getIntExtra("order_id", 0);
        order_no = intent.getStringExtra("order_no");
        goods_id = intent.getIntExtra("goods_id", 0);
        image = intent.getStringExtra("image");
        is_all = intent.getIntExtra("is_all", 0);
        shop_name = intent.getStringExtra("shop_name");

        // Image loading and the shop label depend only on the extras just read, so this can run
        // before any other setup.
        GlideUtils.loadCircularBeadImage(image, ivEvaluateGoodsImage);
        tvEvaluateBusinessLicense.setText(shop_name);
    }

    private void setImageAdapter() {
        adapter = new SelectImageAdapter(this, imagePathList, 3);
        adapter.setOnItemClickListener(new SelectImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Tapping any grid cell opens the same picker as the placeholder text; the clicked
                // position is not used.
                selectImage();
            }


        });

        // Three columns with 10 dp spacing; for example, on a density of 3.0, dp2px gives 30 px
        // between cells and, with the last argument true, at the edges too.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerViewEvaluatePhotograph.addItemDecoration(new GridSpacingItemDecoration(3
                , DimensionsUtils.dp2px(this, 10), true));
        recyclerViewEvaluatePhotograph.setHasFixedSize(true);
        recyclerViewEvaluatePhotograph.setLayoutManager(layoutManager);
        recyclerViewEvaluatePhotograph.setAdapter(adapter);
    }

    private void commit() {
        // Every rating is the current star count of its bar, so a bar never touched is sent as
        // whatever RatingBarView reports by default.
        Map<String, Object> post = new HashMap<>();
        post.put("order_id", order_id);
        post.put("order_no", order_no);
        post.put("goods_id", goods_id);
        // The user id is read again here, so a user switch during the upload would change it.
        post.put("user_id", UserInfoUtils.getUser(this).getUser_id());
        post.put("evaluate_desc", etEvaluate.getText().toString().trim());
        post.put("goods_eva", ratingBarEvaluateGoods.getStarCount());
        post.put("goods_con_eva", ratingBarEvaluateConformity.getStarCount());
        post.put("goods_qua_eva", ratingBarEvaluateQuality.getStarCount());
        post.put("seller_attitude", ratingBarEvaluateServiceAttitude.getStarCount());
        post.put("log_speed", ratingBarEvaluateLogisticSpeed.getStarCount());
        // Gson serialises the list as a JSON array, e.g. ids 17 and 18 become "imagesid":[17,18];
        // with no photos it is [].
        post.put("imagesid", imageIdList);
        post.put("is_all", is_all);
        Gson gson = new Gson();
        String jsonString = gson.toJson(post);
        Call call = OkHttpUtil.getInstance()
                .post(Constants.evaluateUrl, jsonString);
        // OkHttp runs both callbacks off the UI thread, so every dialog and toast action below is
        // posted through runOnUiThread.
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
                // The body can be read only once, which is why it is kept as a string before
                // parsing.
                String result = Objects.requireNonNull(response.body()).string();
                Gson gson = new Gson();
                try {
                    StatusBean statusBean = gson.fromJson(result, StatusBean.class);
                    // Only code 0 counts as success. Any other code closes the dialog and shows the
                    // server's message, leaving the screen in place.
                    if (statusBean.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                CustomToast.showToast(R.drawable.success, "评价完成");
                                // Other screens listening on the default EventBus get
                                // REFRESH_ORDER3 before this one closes.
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_ORDER3));
                                removeCurrentActivity();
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
                    // Reached when the body is not JSON that Gson can map to StatusBean, or when
                    // the parsed result is null and getCode throws.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }

            }
        });
    }

    /**
     * The five bars share one pattern: ratings 1 to 5 pick a label from very poor to very good,
     * and any other value leaves the label as it was.
     */
    private void setRatingBarListener() {
        ratingBarEvaluateGoods.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int rating) {
                // For example, a rating of 4 shows "好" under the goods bar; a rating of 0 matches
                // no case and changes nothing.
                switch (rating) {
                    case 1:
                        setEvaluateText(tvEvaluateGoods, "非常差");
                        break;
                    case 2:
                        setEvaluateText(tvEvaluateGoods, "差");
                        break;
                    case 3:
                        setEvaluateText(tvEvaluateGoods, "一般");
                        break;
                    case 4:
                        setEvaluateText(tvEvaluateGoods, "好");
                        break;
                    case 5:
                        setEvaluateText(tvEvaluateGoods, "非常好");
                        break;
                }
            }
        });

        ratingBarEvaluateConformity.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int rating) {
                switch (rating) {
                    case 1:
                        setEvaluateText(tvEvaluateConformity, "非常差");
                        break;
                    case 2:
                        setEvaluateText(tvEvaluateConformity, "差");
                        break;
                    case 3:
                        setEvaluateText(tvEvaluateConformity, "一般");
                        break;
                    case 4:
                        setEvaluateText(tvEvaluateConformity, "好");
                        break;
                    case 5:
                        setEvaluateText(tvEvaluateConformity, "非常好");
                        break;
                }
            }
        });

        ratingBarEvaluateQuality.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int rating) {
                switch (rating) {
                    case 1:
                        setEvaluateText(tvEvaluateQuality, "非常差");
                        break;
                    case 2:
                        setEvaluateText(tvEvaluateQuality, "差");
                        break;
                    case 3:
                        setEvaluateText(tvEvaluateQuality, "一般");
                        break;
                    case 4:
                        setEvaluateText(tvEvaluateQuality, "好");
                        break;
                    case 5:
                        setEvaluateText(tvEvaluateQuality, "非常好");
                        break;
                }
            }
        });

        ratingBarEvaluateServiceAttitude.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int rating) {
                switch (rating) {
                    case 1:
                        setEvaluateText(tvEvaluateServiceAttitude, "非常差");
                        break;
                    case 2:
                        setEvaluateText(tvEvaluateServiceAttitude, "差");
                        break;
                    case 3:
                        setEvaluateText(tvEvaluateServiceAttitude, "一般");
                        break;
                    case 4:
                        setEvaluateText(tvEvaluateServiceAttitude, "好");
                        break;
                    case 5:
                        setEvaluateText(tvEvaluateServiceAttitude, "非常好");
                        break;
                }
            }
        });

        ratingBarEvaluateLogisticSpeed.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int rating) {
                switch (rating) {
                    case 1:
                        setEvaluateText(tvEvaluateLogisticSpeed, "非常差");
                        break;
                    case 2:
                        setEvaluateText(tvEvaluateLogisticSpeed, "差");
                        break;
                    case 3:
                        setEvaluateText(tvEvaluateLogisticSpeed, "一般");
                        break;
                    case 4:
                        setEvaluateText(tvEvaluateLogisticSpeed, "好");
                        break;
                    case 5:
                        setEvaluateText(tvEvaluateLogisticSpeed, "非常好");
                        break;
                }
            }
        });
    }

    /**
     * Making the label visible on every rating lets the layout keep it hidden until the first star
     * is chosen.
     */
    private void setEvaluateText(TextView textView, String msg) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(msg);
    }

    @OnClick({R.id.tv_evaluate_photograph})
    public void onViewClicked(View view) {

        // Only the placeholder text is wired here; the grid cells reach selectImage through the
        // adapter listener.
        switch (view.getId()) {

            case R.id.tv_evaluate_photograph:
                selectImage();
                break;

        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {

        // One pick allows one to three images, taken from the gallery or camera, each cropped to a
        // 1:1 square before being returned.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isMaxSelectEnabledMask(true)// 选择数到了最大阈值列表是否启用蒙层效果
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .forResult(new MyResultCallback(adapter, imagePathList, this));

    }

    /**
     * Static and built from weak references, so the picker holding this callback does not keep the
     * activity, adapter or list alive.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<SelectImageAdapter> mAdapterWeakReference;
        private WeakReference<List<String>> mListWeakReference;
        private WeakReference<EvaluateActivity> mActivityWeakReference;

        public MyResultCallback(SelectImageAdapter adapter, List<String> imagePathList, EvaluateActivity evaluateActivity) {
            mAdapterWeakReference = new WeakReference<>(adapter);
            mListWeakReference = new WeakReference<>(imagePathList);
            mActivityWeakReference = new WeakReference<>(evaluateActivity);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                // The crop path is taken because cropping is on in selectImage; the original,
                // compressed or Android Q paths are only logged.
                mListWeakReference.get().add(media.getCutPath());
                Log.d("aaa", "onResult: " + mListWeakReference);
                mActivityWeakReference.get().tvEvaluatePhotograph.setVisibility(View.GONE);
                mActivityWeakReference.get().recyclerViewEvaluatePhotograph.setVisibility(View.VISIBLE);
                Log.i("TAG", "是否压缩:" + media.isCompressed());
                Log.i("TAG", "压缩:" + media.getCompressPath());
                Log.i("TAG", "原图:" + media.getPath());
                Log.i("TAG", "是否裁剪:" + media.isCut());
                Log.i("TAG", "裁剪:" + media.getCutPath());
                Log.i("TAG", "是否开启原图:" + media.isOriginal());
                Log.i("TAG", "原图路径:" + media.getOriginalPath());
                Log.i("TAG", "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i("TAG", "Size: " + media.getSize());
            }
            // The adapter is refreshed once after the loop, not per item, and is given the new
            // list size as its current position.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setData(mListWeakReference.get());
                mAdapterWeakReference.get().notifyDataSetChanged();
                mAdapterWeakReference.get().setCurrentPosition(mListWeakReference.get().size());
            }
        }

        @Override
        public void onCancel() {
            // 取消
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * 上传
     * Uploads the images one by one; once the list is empty the evaluation is committed.
     */
    private void ossUpload(final List<String> urls) {
        Log.e("tag", String.valueOf(urls.size()));
        // An empty list ends the chain: with no photos picked commit runs at once, and otherwise
        // it runs after the last upload removes the final path.
        if (urls.size() <= 0) {
            commit();
            return;
        }
        // Always the head of the list; the success callback removes it before recursing, so each
        // call uploads the next path.
        String filePath = urls.get(0);
        File fileName = new File(filePath);
        String suffix = "";
        // The suffix keeps its dot, e.g. "/cache/crop_12.jpg" gives ".jpg".
        if (fileName.isFile()) {
            suffix = fileName.getName().substring(fileName.getName().lastIndexOf("."));
        }
        // The user id and the millisecond time are joined with no separator, e.g. id 42 at time
        // 123456 gives "cmm/42123456.jpg".
        String fileKey = "cmm/" + UserInfoUtils.getUser(this).getUser_id() + System.currentTimeMillis() + suffix;
        // The content type is derived from the key's own suffix through getContentType.
        ObjectMetadata metadata = new ObjectMetadata();
// 指定Content-Type。
        metadata.setContentType(getContentType(fileKey.substring(fileKey.lastIndexOf("."))));
// 创建上传请求。
        PutObjectRequest put = new PutObjectRequest("zeus-cmm", fileKey, filePath, metadata);
        // OSS calls callbackUrl after storing the object, filling ${object}, ${size}, ${mimeType}
        // and the image size into the body. The server's reply to that call is what onSuccess
        // reads as the callback return body.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", Constants.ossCallbackUrl);
                put("callbackHost", Constants.ossCallbackHost);
                put("callbackBodyType", "application/json");
                put("callbackBody", "{\"filename\":${object},\"size\":${size},\"mimeType\":${mimeType},\"height\":${imageInfo.height},\"width\":${imageInfo.width}}");
            }

        });
        // The next upload and the final commit both start from this callback, on the client's own
        // thread. Because of that, commit() is never entered on the main thread.
        // Without a client (its token request failed and OssUtils said so) nothing is uploaded.
        if (oss == null) {
            // This path only closes the dialog; no toast or retry follows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
            return;
        }
        // asyncPutObject returns at once; the chain continues only inside onSuccess, so the next
        // upload never starts before the previous one has been answered.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The reply of the callback server, expected to be JSON whose data object holds
                // the new image id.
                String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                Log.d("servercallback", serverCallbackReturnJson);
                Gson gson = new Gson();
                OssCallBackBean ossCallBackBean = gson.fromJson(serverCallbackReturnJson, OssCallBackBean.class);
                imageId = ossCallBackBean.getData().getId();
                imageIdList.add(imageId);
                Log.d("aaa", "onSuccess: " + imageId);
                // The path is removed only after its id is stored, so a failure leaves it and any
                // later paths in the list.
                urls.remove(0);
                ossUpload(urls);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null depending on whether the client or the service
                // failed, so each is checked before its message is read.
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

    /**
     * Maps a dotted extension to a MIME type, matching case-insensitively, e.g. ".JPEG" gives
     * "image/jpg" and ".Txt" gives "text/plain".
     */
    private static String getContentType(String FilenameExtension) {
        if (FilenameExtension.equalsIgnoreCase(".bmp")) {
            return "image/bmp";
        }
        if (FilenameExtension.equalsIgnoreCase(".gif")) {
            return "image/gif";
        }
        if (FilenameExtension.equalsIgnoreCase(".jpeg") || FilenameExtension.equalsIgnoreCase(".jpg")
                || FilenameExtension.equalsIgnoreCase(".png")) {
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
        // Any extension not listed above, such as ".webp", gets "image/jpg".
        return "image/jpg";
    }
}
