/*
 * Subclass of the IM SDK's Message that meets its abstract contract with fixed answers. Every
 * value-returning override yields null, false or 0, and every void override has an empty body, so
 * the arguments passed in are ignored.
 */
package com.cyrevex.www.raltadex.bean;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Message stub whose overrides do nothing and return default values.
 */
public class NewMessage extends Message {
    /**
     * Callers get null here and must null-check before reading sender details.
     */
    @Override
    public UserInfo getFromUser() {
        return null;
    }

    /**
     * The callback is dropped, so it never runs and isSendCompleteCallbackExists keeps returning
     * false.
     */
    @Override
    public void setOnSendCompleteCallback(BasicCallback callback) {

    }

    @Override
    public boolean isSendCompleteCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {

    }

    @Override
    public boolean isContentDownloadProgressCallbackExists() {
        return false;
    }

    @Override
    public boolean isContentUploadProgressCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {

    }

    @Override
    public String getFromAppKey() {
        return null;
    }

    @Override
    public String getTargetAppKey() {
        return null;
    }

    @Override
    public String getTargetID() {
        return null;
    }

    @Override
    public String getTargetName() {
        return null;
    }

    @Override
    public boolean haveRead() {
        return false;
    }

    @Override
    public boolean isAtAll() {
        return false;
    }

    @Override
    public boolean isAtMe() {
        return false;
    }

    /**
     * Never invokes the callback, so code waiting for the at-user list receives neither a result
     * nor an error.
     */
    @Override
    public void getAtUserList(GetUserInfoListCallback callback) {

    }

    /**
     * The count is discarded and getUnreceiptCnt still returns 0 afterwards; the mtime setter and
     * getter behave the same way.
     */
    @Override
    public void setUnreceiptCnt(int unreceiptCnt) {

    }

    @Override
    public void setUnreceiptMtime(long unreceiptMtime) {

    }

    @Override
    public int getUnreceiptCnt() {
        return 0;
    }

    @Override
    public long getUnreceiptMtime() {
        return 0;
    }

    @Override
    public void getReceiptDetails(GetReceiptDetailsCallback callback) {

    }

    /**
     * Neither marks the message read nor calls back, so haveRead keeps returning false.
     */
    @Override
    public void setHaveRead(BasicCallback callback) {

    }
}
