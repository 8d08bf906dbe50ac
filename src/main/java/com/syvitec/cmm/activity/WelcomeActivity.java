/*
 * Launch screen that registers a push alias for the stored user, then, after a one-second delay,
 * posts the installed version code to the version endpoint. A newer server version opens a
 * non-cancellable update dialog: its button asks for storage permission, downloads the package
 * into an app-owned download folder and starts the system installer. Otherwise stored preferences
 * pick the next screen: guide, login, buyer main, or, for other user types, a second request that
 * chooses between the seller information form and seller main. The delayed message goes through a
 * handler that holds the activity weakly, and onDestroy drops any message still pending. The
 * dialog path fills btn_update, pb_update, downloadUrl and dir, and download reads them, so
 * initDir must run before update.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.bean.VersionBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.MyApplication;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.syvitec.cmm.utils.VersionUtils;
import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {

    /**
     * Views of the inflated update dialog, not of this screen's layout; they stay null until a
     * newer version is found, then the download callbacks toggle them between button and progress
     * bar.
     */
    private Button btn_update;
    private ProgressBar pb_update;

    /**
     * Created at field initialisation with a weak link back to this activity, so a queued delayed
     * message does not keep the screen alive.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Copied from the version response before the dialog appears; download logs and fetches it,
     * and a retry reuses the same value.
     */
    private String downloadUrl;
    /**
     * Fixed name of the file written inside dir.
     */
    private String fileName = "cmm.apk";
    /**
     * Null until initDir runs from the update button.
     */
    private String dir;

    //1.设置推送别名
    private void setAlias() {
        // A null user means nobody is signed in, and no alias is set.
        if (UserInfoUtils.getUser(this) != null) {
            // The numeric user id is turned into a String to serve as the alias.
            String userId = String.valueOf(UserInfoUtils.getUser(this).getUser_id());
            MobPush.setAlias(userId);
        }
    }

    @Override
    protected void initData() {
        setAlias();
        //2.延时检查版本
        myHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcom;
    }

    private static class MyHandler extends Handler {
        WeakReference<WelcomeActivity> activityRef;//弱引用指向Activity，避免Activity无法被回收

        private MyHandler(WelcomeActivity welcomeActivity) {
            this.activityRef = new WeakReference<>(welcomeActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Held for the check's span, so that its answers find the screen; none once it is gone.
            final WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Map<String, Object> data = new HashMap<>();
            // The request body is a JSON object with one key, versioncode, holding the installed
            // version code.
            data.put("versioncode", VersionUtils.getVersionCode(activity));
            String json = new Gson().toJson(data);
            // The enqueued callbacks run on an OkHttp worker thread, so every view change below is
            // posted with runOnUiThread.
            OkHttpUtil.getInstance().post(Constants.VersionUrl, json).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // The body is read here, on the worker thread, before switching to the UI
                    // thread.
                    final String json = response.body().string();
                    Log.e("VersionUrl", json);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure in parsing, a missing data object or a bad size string
                            // lands in the catch below and shows the busy toast instead of moving
                            // on.
                            try {
                                VersionBean versionBean = new Gson().fromJson(json, VersionBean.class);
                                // An update is offered only when the server code is strictly
                                // higher: installed 5 against server 6 shows the dialog, while 5
                                // against 5 goes on to routing.
                                if (VersionUtils.getVersionCode(activityRef.get()) < versionBean.getData().getVersionCode()) {
                                    activityRef.get().downloadUrl = versionBean.getData().getDownloadUrl();
                                    View dialogView = LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_update, null);
                                    activityRef.get().btn_update = dialogView.findViewById(R.id.btn_update);
                                    activityRef.get().pb_update = dialogView.findViewById(R.id.pb_update);
                                    TextView tv_update_version = dialogView.findViewById(R.id.tv_update_version);
                                    TextView tv_update_size = dialogView.findViewById(R.id.tv_update_size);
                                    TextView tv_update_content = dialogView.findViewById(R.id.tv_update_content);
                                    tv_update_version.setText("请升级到" + versionBean.getData().getVersion() + "版本");
                                    // The size string is parsed as a long and integer-divided by
                                    // 1024, so "20480" displays 20; a non-numeric string throws
                                    // into the outer catch.
                                    tv_update_size.setText("新版本大小" + Long.parseLong(versionBean.getData().getApkSize()) / 1024 + "MB");
                                    tv_update_content.setText(versionBean.getData().getModifyContent());
                                    // The dialog starts with the button showing and the progress
                                    // bar hidden; the click handler swaps them.
                                    activityRef.get().btn_update.setVisibility(View.VISIBLE);
                                    activityRef.get().pb_update.setVisibility(View.GONE);

                                    Dialog dialog = DialogUtil.showDialog(activityRef.get(), dialogView);
                                    // Not cancellable, so the back key reaches the key listener
                                    // below instead of closing the dialog.
                                    dialog.setCancelable(false);
                                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            // Back closes the dialog and removes this screen;
                                            // every key returns true, so all key events are
                                            // consumed while the dialog is up.
                                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                dialog.dismiss();
                                                activityRef.get().removeCurrentActivity();
                                            }
                                            return true;
                                        }
                                    });
                                    activityRef.get().btn_update.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activityRef.get().pb_update.setVisibility(View.VISIBLE);
                                            activityRef.get().btn_update.setVisibility(View.GONE);
                                            // initDir must come first because download passes dir
                                            // to the file callback.
                                            activityRef.get().initDir();
                                            activityRef.get().update();
                                        }
                                    });

                                } else {
                                    // Routing: no user_type leads to the guide; user_type without
                                    // userInfo leads to login; type 1 opens buyer main; any other
                                    // type triggers the seller check below.
                                    if (SPUtils.contains(activityRef.get(), "user_type")) {
                                        if (SPUtils.contains(activityRef.get(), "userInfo")) {
                                            // The stored value is cast to int, so user_type must
                                            // have been saved as an Integer; the default 1 applies
                                            // only when the lookup finds no value.
                                            if ((int) SPUtils.getParam(activityRef.get(), "user_type", 1) == 1) {
                                                activityRef.get().enterActivity(BuyerMainActivity.class, null);
                                                // This screen is removed through ActivityManager
                                                // after each direct navigation so that back does not
                                                // return to it.
                                                ActivityManager.getInstance().remove(activityRef.get());
                                            } else {
                                                // The body sends only the stored user's id.
                                                Map<String, Object> data = new HashMap<>();
                                                data.put("user_id", UserInfoUtils.getUser(activityRef.get()).getUser_id());
                                                String json = new Gson().toJson(data);

                                                // These callbacks also run on a worker thread.
                                                OkHttpUtil.getInstance().post(Constants.isCompleteInformationUrl, json).enqueue(new okhttp3.Callback() {
                                                    @Override
                                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                                        activityRef.get().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                CustomToast.showToast(R.drawable.failure, "网络异常\n请退出重试");
                                                                // After a network failure every tracked activity is
                                                                // removed via removeAll.
                                                                activityRef.get().removeAll();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                                        final String json = response.body().string();
                                                        try {
                                                            StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                                            // Code 0 sends the seller to the information form;
                                                            // any other code opens seller main.
                                                            if (statusBean.getCode() == 0) {
                                                                activityRef.get().enterActivity(SellerCompleteInformationActivity.class, null);
                                                            } else {
                                                                activityRef.get().enterActivity(SellerMainActivity.class, null);
                                                            }
                                                            // Reached only after a successful parse; a parse
                                                            // failure leaves this screen open and shows the busy
                                                            // toast.
                                                            ActivityManager.getInstance().remove(activityRef.get());
                                                        } catch (Exception e) {
                                                            activityRef.get().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                                                }
                                                            });
                                                        }

                                                    }
                                                });

                                            }
                                        } else {
                                            activityRef.get().enterActivity(LoginActivity.class, null);
                                            ActivityManager.getInstance().remove(activityRef.get());
                                        }
                                    } else {
                                        activityRef.get().enterActivity(GuideActivity.class, null);
                                        ActivityManager.getInstance().remove(activityRef.get());
                                    }
                                }
                            } catch (Exception e) {
                                activityRef.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }


    //3.版本更新
    private void update() {
        // From API 23 storage permissions are granted at run time; older versions grant them at
        // install and go straight to download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                download();
            } else {
                // Request code 1 is matched in onRequestPermissionsResult, which starts the
                // download once permission is given.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            download();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result, the write permission, is checked; a denial shows a toast and
            // starts no download.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                CustomToast.showToast(R.drawable.failure, "请授予读写权限");
            }
        }
    }

    /**
     * 判断是否有SD卡
     *
     * @return true表示有，false表示没有
     */
    private boolean hasSdCard() {
        String status = Environment.getExternalStorageState();
        // Only the fully mounted state counts; read-only or removed storage returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 初始化路径
     */
    private void initDir() {
        // With mounted storage the folder is download under the app's external files directory;
        // otherwise download under the internal files directory.
        if (hasSdCard()) {
            dir = MyApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/download";
        } else {
            dir = MyApplication.getContext().getFilesDir().getAbsolutePath() + "/download";
        }
        File file = new File(dir);
        // mkdirs also creates missing parents; its boolean result is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void download() {
        Log.e("downloadUrl", downloadUrl);
        // FileCallBack writes the response to fileName inside dir and reports progress, failure
        // and the finished file to the overrides below, which change the dialog views directly.
        OkHttpUtils.get().url(downloadUrl).build().execute(
                new FileCallBack(dir, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        pb_update.setMax(100);
                        // progress is a fraction scaled onto a 0–100 bar: 0.375 becomes 37 after
                        // truncation.
                        pb_update.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the progress bar gives way to a retry button that calls
                        // download again with the same URL and folder, skipping the permission
                        // check.
                        CustomToast.showToast(R.drawable.failure, "文件下载失败");
                        pb_update.setVisibility(View.GONE);
                        btn_update.setVisibility(View.VISIBLE);
                        btn_update.setText("重试");
                        btn_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                download();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        // On success the button becomes an install button that reopens the
                        // installer, and the installer is also launched at once.
                        pb_update.setVisibility(View.GONE);
                        btn_update.setVisibility(View.VISIBLE);
                        btn_update.setText("安装");
                        btn_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk(response);
                            }
                        });
                        installApk(response);
                    }

                });

    }

    /**
     * 安装apk
     *
     * @param response 下载完成的安装包文件
     */
    private void installApk(File response) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 the file is shared through a content URI from FileProvider, whose authority
        // is the package name plus ".provider" and has to match a provider declared in the
        // manifest; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(response.getPath()));
        } else {
            uri = Uri.fromFile(new File(response.getPath()));
        }
        // The package-archive MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI handed over on API 24 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    //检查是否拥有指定的所有权限
    private boolean hasPermission(String... permissions) {
        // Stops at the first permission not granted; with no arguments the loop is skipped and
        // true is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a delayed check queued before destruction
        // never runs.
        myHandler.removeCallbacksAndMessages(null);
    }
}
