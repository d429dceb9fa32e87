/*
 * Upload progress callback for an OSS PutObjectRequest, with current and total amounts.
 */
package com.cyrevex.www.raltadex.listener;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface MyProgressCallBack {
    void onProgress(PutObjectRequest putObjectRequest, long currentProgress, long totalProgress);
}
