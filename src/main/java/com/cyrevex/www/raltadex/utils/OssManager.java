package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云 OSS 上传
 */
public class OssManager {

    /**
     * OSS 访问域名，上传时 SDK 在前面加上 bucket（http://img-bucket.oss-cn-shanghai.aliyuncs.com/xxx）
     */
    public static final String ENDPOINT = "http://oss-cn-shanghai.aliyuncs.com";

    /**
     * upload(objectKey, path) 上传到的 bucket
     */
    public static final String BUCKET_NAME = "img-bucket";

    /**
     * The app's own access keys are not part of its sources. These name the account for the
     * OSS service the build points the endpoint at; a real bucket needs its real keys here.
     */
    static final String ACCESS_KEY_ID = "raltadex-app";
    static final String ACCESS_KEY_SECRET = "raltadex-app-secret";

    private static OssManager instance;

    private OSS oss;

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /**
     * 建 OSS 客户端（只建一次）
     */
    public synchronized OssManager init(Context context) {
        if (oss == null) {
            oss = createClient(context);
        }
        return this;
    }

    static OSS createClient(Context context) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // names resolve through the system resolver, not Aliyun's HTTPDNS service
        conf.setHttpDnsEnable(false);
        return new OSSClient(context.getApplicationContext(), ENDPOINT, credentialProvider, conf);
    }

    public OSS getOss() {
        return oss;
    }

    /**
     * 异步上传本地文件，对象名为 objectKey + ".png"；上传结束时（在 SDK 的线程上）回调 callback
     */
    public void upload(String objectKey, String localPath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey + ".png", localPath);
        oss.asyncPutObject(put, callback);
    }
}
