/*
 * Builds an Alibaba Cloud OSS client from STS credentials fetched from the server for the stored
 * user's mobile number. getInstance posts that number to ossTokenUrl, parses the reply into
 * RamBean, and wraps its three values in a credential provider for a freshly configured client.
 * Every call makes a new request and a new client, and nothing is cached. On any failure it posts
 * a toast to the main thread and returns null, so callers must check the result.
 */
package com.syvitec.cmm.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.syvitec.cmm.R;
import com.syvitec.cmm.bean.RamBean;
import com.syvitec.cmm.custom.CustomToast;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OssUtils {
    public static OSSClient getInstance() {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", UserInfoUtils.getUser(MyApplication.getContext()).getMobile());
        try {
            Call call = OkHttpUtil.getInstance().post(Constants.ossTokenUrl, new Gson().toJson(map));
            // execute() blocks until the reply arrives, so getInstance has to run off the main
            // thread; there Android throws NetworkOnMainThreadException, which the catch turns
            // into the toast and a null return.
            Response response = call.execute();
            String json = response.body().string();
            RamBean ramBean = new Gson().fromJson(json, RamBean.class);
            accessKeyId = ramBean.getAccessKeyId();
            accessKeySecret = ramBean.getAccessKeySecret();
            securityToken = ramBean.getToken();
            OSSCredentialProvider credentialProvider;
            credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            // Times are in milliseconds: 35 seconds each for connecting and reading, at most 5
            // concurrent requests, and up to 2 retries per failed request.
            conf.setConnectionTimeout(35000);
            conf.setSocketTimeout(35000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            String endpoint = Constants.ossEndpoint;
            OSSClient oss = new OSSClient(MyApplication.getContext(), endpoint, credentialProvider, conf);
            return oss;
        } catch (Exception e) {
            // The catch usually runs on a worker thread, so the toast is handed to the main looper
            // instead of being shown directly.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                }
            });
            return null;
        }
    }
}
