/*
 * Lets a user enter a name and an ID number, pick and crop photos of an ID card's front and back,
 * and submit them. The two picked local paths are kept in imagePathList. On commit the inputs are
 * checked, a modal progress dialog opens, and on a pool thread the paths are uploaded to OSS one
 * at a time in order. Each server callback yields a file URL, which is appended to imageUrlList.
 * Once both uploads succeed, commit posts the name, number, both URLs and the user id as JSON, and
 * the dialog is dismissed on every failure or reply.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.OssCallBackBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.pictureSelctor.GlideCacheEngine;
import com.syvitec.cmm.pictureSelctor.GlideEngine;
import com.syvitec.cmm.utils.DialogUtil;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadIdCardActivity extends BaseActivity {

    @BindView(R.id.et_upload_id_card_name)
    EditText etUploadIdCardName;
    @BindView(R.id.et_upload_id_card_number)
    EditText etUploadIdCardNumber;
    @BindView(R.id.iv_upload_id_card_front)
    ImageView ivUploadIdCardFront;
    @BindView(R.id.iv_upload_id_card_verso)
    ImageView ivUploadIdCardVerso;
    @BindView(R.id.btn_upload_id_card_commit)
    Button btnUploadIdCardCommit;
    /**
     * The modal upload dialog. uploadImage creates it, and every failure path and the final server
     * reply dismiss it on the UI thread, so commit and the upload callbacks expect it to exist.
     */
    private Dialog dialog;
    /**
     * Fetched from OssUtils on a pool thread each time an upload starts; null means the client
     * could not be created.
     */
    private OSSClient oss;
    // the front's path at 0, the back's at 1
    private List<String> imagePathList = new ArrayList<>(Arrays.asList(null, null));
    /**
     * Holds the URL of the latest uploaded image and is overwritten on each upload; only its copy
     * in imageUrlList is read later.
     */
    private String imageUrl;
    /**
     * Filled in upload order, so index 0 is the front image's URL and index 1 the back's. commit
     * reads both, so it may only run after both uploads have succeeded.
     */
    private List<String> imageUrlList = new ArrayList<>();


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_id_card;
    }

    /**
     * The photo views also act as buttons: type 1 targets the front slot and type 2 the back slot.
     */
    @OnClick({R.id.btn_upload_id_card_commit, R.id.iv_upload_id_card_front, R.id.iv_upload_id_card_verso})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_id_card_commit:

                uploadImage();

                break;
            case R.id.iv_upload_id_card_front:
                selectImage(1);
                break;
            case R.id.iv_upload_id_card_verso:
                selectImage(2);
                break;
        }
    }

    /**
     * When validation fails, nothing happens beyond the toast from checkInput. Touching outside
     * the dialog does not close it, so it stays until an outcome dismisses it.
     */
    private void uploadImage() {
        if (checkInput()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);
            dialog = DialogUtil.showDialog(this, view);
            dialog.setCanceledOnTouchOutside(false);
            // Cleared before each attempt so that URLs left by an earlier failed attempt cannot
            // shift the front and back positions.
            imageUrlList.clear();
            // OSS client setup runs off the UI thread. The upload gets a copy of imagePathList
            // because ossUpload removes entries as it goes, which would otherwise erase the user's
            // selection.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
// 初始化OSS
                    oss = OssUtils.getInstance();
                    if (oss == null) {
                        // OssUtils has shown the error
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }

                    //开始上传
                    ossUpload(new ArrayList<>(imagePathList));

                }
            });
        }

    }

    /**
     * Uploads the paths one at a time. Each success removes the head of urls and calls this method
     * again, and an empty list triggers commit. With two paths the order is: upload the front,
     * upload the back, then commit. A failure ends the chain with a toast, so commit is never
     * reached.
     */
    private void ossUpload(final List<String> urls) {
        if (urls.size() <= 0) {
            commit();
        } else {
            String url = urls.get(0);
            File file = new File(url);
            String fileSuffix = "";
            if (file.isFile()) {//判断路径有效性
                // Keeps the dot, so a path ending in photo.jpg gives the suffix .jpg.
                fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
            }
            // The key joins the user id and the current millis with no separator; for example,
            // user 7 at 123456 with .jpg gives cmm/7123456.jpg. The content type is then chosen
            // from this key's suffix.
            String objectKey = "cmm/" + UserInfoUtils.getUser(this).getUser_id() + System.currentTimeMillis() + fileSuffix;
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType(getContentType(objectKey.substring(objectKey.lastIndexOf("."))));
            PutObjectRequest put = new PutObjectRequest("zeus-cmm", objectKey, url, objectMetadata);

            // Asks OSS to call the given server once the object is stored. OSS fills the ${...}
            // placeholders in callbackBody with the object's key, size, MIME type and image
            // dimensions, and the server's reply comes back in the put result.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", Constants.ossCallbackUrl);
                    put("callbackHost", Constants.ossCallbackHost);
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"filename\":${object},\"size\":${size},\"mimeType\":${mimeType},\"height\":${imageInfo.height},\"width\":${imageInfo.width}}");
                }
            });

            // Any UI work in these callbacks is posted with runOnUiThread. The next upload in the
            // chain starts from inside onSuccess.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");

                    String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                    Log.d("servercallback", serverCallbackReturnJson);
                    Gson gson = new Gson();
                    // The stored image's URL is read from data.file_url of the server's callback
                    // reply.
                    final OssCallBackBean ossCallBackBean = gson.fromJson(serverCallbackReturnJson, OssCallBackBean.class);
                    imageUrl = ossCallBackBean.getData().getFile_url();
                    imageUrlList.add(imageUrl);


                    urls.remove(0);
                    ossUpload(urls);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    String clientMessage = clientExcepion == null ? null : clientExcepion.getMessage();
                    String serviceMessage = serviceException == null ? null : serviceException.getMessage();
                    Log.d("PutObject", clientMessage + "\n" + serviceMessage);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }
            });

        }

    }

    /**
     * Sends the form fields and the two uploaded URLs as one JSON object: id_card_rs takes the
     * front URL (index 0) and id_card_ls the back URL (index 1).
     */
    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("real_name", etUploadIdCardName.getText().toString().trim());
        map.put("id_card", etUploadIdCardNumber.getText().toString().trim());
        map.put("id_card_rs", imageUrlList.get(0));
        map.put("id_card_ls", imageUrlList.get(1));
        map.put("user_id", UserInfoUtils.getUser(this).getUser_id());
        OkHttpUtil
                .getInstance()
                .post(Constants.uploadIdCardUrl, new Gson().toJson(map))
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
                        // The body is read on the callback thread before switching to the UI
                        // thread. Parsing happens there inside a try, so unparseable JSON shows
                        // the server-busy toast.
                        String json = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                try {
                                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                    // Code 0 means the submission was accepted and the screen
                                    // closes. Any other code shows the server's message and leaves
                                    // the form open for another try.
                                    if (statusBean.getCode() == 0) {
                                        CustomToast.showToast(R.drawable.success, "上传成功");
                                        removeCurrentActivity();
                                    } else {
                                        CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                    }
                                } catch (Exception e) {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 获取ContentType值
     *
     * @param FilenameExtension 后缀名
     */
    private static String getContentType(String FilenameExtension) {
        // Matching ignores case, so .JPG and .jpg give the same result. Anything not listed,
        // including an empty suffix, falls back to image/jpg.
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
     * Opens the gallery for one image that is cropped to a 158:100 frame. Type 1 fills the front
     * view and slot 0; any other value fills the back view and slot 1.
     */
    private void selectImage(int type) {
        ImageView imageView;
        if (type == 1) {
            imageView = ivUploadIdCardFront;
        } else {
            imageView = ivUploadIdCardVerso;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isMaxSelectEnabledMask(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对活动即修改
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 动态自定义相册启动方向
                .isOriginalImageControl(false)// 是否动态隐藏原图功能
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(158, 100)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .forResult(new MyResultCallback(imageView, imagePathList, type - 1, this));
    }

    /**
     * Receives the picker's result. It writes the cropped file's path into its slot of the path
     * list, replacing any earlier pick, and shows the image in the matching view. All targets are
     * held through weak references, so each get() may return null once they are gone.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<ImageView> mImageViewWeakReference;
        private WeakReference<List<String>> mListWeakReference;
        private WeakReference<UploadIdCardActivity> mActivityWeakReference;
        private final int index;

        public MyResultCallback(ImageView imageView, List<String> imageList, int index, UploadIdCardActivity uploadIdCardActivity) {
            mImageViewWeakReference = new WeakReference<>(imageView);
            mListWeakReference = new WeakReference<>(imageList);
            this.index = index;
            mActivityWeakReference = new WeakReference<>(uploadIdCardActivity);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                // The cut path points to the cropped copy, so the file uploaded later is the
                // cropped image, not the original.
                mListWeakReference.get().set(index, media.getCutPath());
                GlideUtils.loadCircularBeadImage(media.getCutPath(), mImageViewWeakReference.get());
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its toast. The trimmed name must
     * be 1 to 10 characters, and the trimmed ID number 15 to 18 characters (16 passes, 14 fails).
     * Both photo slots must be filled; a null slot means that side was never picked.
     */
    private boolean checkInput() {
        if (etUploadIdCardName.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入姓名");
            return false;
        } else if (etUploadIdCardName.getText().toString().trim().length() > 10) {
            CustomToast.showToast(R.drawable.failure, "名称过长");
            return false;
        }
        if (etUploadIdCardNumber.getText().toString().trim().length() < 15 || etUploadIdCardNumber.getText().toString().trim().length() > 18) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的身份证号");
            return false;
        }
        if (imagePathList.contains(null)) {
            CustomToast.showToast(R.drawable.failure, "请上传身份证");
            return false;
        }
        return true;
    }
}
