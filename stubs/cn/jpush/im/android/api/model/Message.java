// Local stand-in for JMessage 2.x's cn.jpush.im.android.api.model.Message (library not served): the
// members this app reads, and the abstract ones its subclass bean.NewMessage implements.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

/**
 * One IM message: its content type, its content and the user or group it was sent to.
 */
public abstract class Message {
    protected ContentType contentType;
    protected MessageContent content;
    protected Object targetInfo;

    public ContentType getContentType() {
        return contentType;
    }

    public MessageContent getContent() {
        return content;
    }

    /** The user or group the message belongs to. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public abstract UserInfo getFromUser();

    public abstract void setOnSendCompleteCallback(BasicCallback callback);

    public abstract boolean isSendCompleteCallbackExists();

    public abstract void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback);

    public abstract boolean isContentDownloadProgressCallbackExists();

    public abstract boolean isContentUploadProgressCallbackExists();

    public abstract void setOnContentUploadProgressCallback(ProgressUpdateCallback callback);

    public abstract String getFromAppKey();

    public abstract String getTargetAppKey();

    public abstract String getTargetID();

    public abstract String getTargetName();

    public abstract boolean haveRead();

    public abstract boolean isAtAll();

    public abstract boolean isAtMe();

    public abstract void getAtUserList(GetUserInfoListCallback callback);

    public abstract void setUnreceiptCnt(int unreceiptCnt);

    public abstract void setUnreceiptMtime(long unreceiptMtime);

    public abstract int getUnreceiptCnt();

    public abstract long getUnreceiptMtime();

    public abstract void getReceiptDetails(GetReceiptDetailsCallback callback);

    public abstract void setHaveRead(BasicCallback callback);
}
