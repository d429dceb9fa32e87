package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

import com.google.gson.Gson;

/**
 * Base of the message holders. MsgListAdapter fills the fields after it creates the holder and
 * sets isShowTime before each onBind.
 *
 * @param <MESSAGE> IMessage
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected ImageLoader mImageLoader;
    protected FileLoader mFileLoader;
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgStatusViewClickListener mMsgStatusViewClickListener;
    protected MsgListAdapter.OnMsgItemClickListener mMsgItemClickListener;
    /**
     * Whether the time is shown above this message.
     */
    protected boolean isShowTime;
    protected Gson gson = new Gson();

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void onBind(MESSAGE message);

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
