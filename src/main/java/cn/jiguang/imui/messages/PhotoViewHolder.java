/*
 * Binds a picture message: the time header, the picture loaded from the message's media path, and
 * the sender avatar and status through the inherited bindUser and bindStatus. Taps and long
 * presses on the picture pass the bound message to the registered callbacks. The holder reuses
 * TxtViewHolder's views but never writes the text view.
 */
package cn.jiguang.imui.messages;

import android.view.View;
import android.widget.ImageView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.DateFormatUtils;

import java.util.Date;

/**
 * Message holder that shows the picture at the message's media path (an image, or a video's
 * picture).
 *
 * @param <MESSAGE> IMessage
 */
public class PhotoViewHolder<MESSAGE extends IMessage> extends TxtViewHolder<MESSAGE> {

    private final ImageView mPhotoIv;

    public PhotoViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mPhotoIv = (ImageView) itemView.findViewById(R.id.imui_iv_msgitem_photo);
    }

    @Override
    public void onBind(final MESSAGE message) {
        // A time of 0 means none and hides the header even when isShowTime is on; any other value
        // is read as milliseconds since the epoch.
        if (message.getTimeString() != 0 && isShowTime) {
            mDateTv.setText(DateFormatUtils.format(new Date(message.getTimeString())));
            mDateTv.setVisibility(View.VISIBLE);
        } else {
            mDateTv.setVisibility(View.GONE);
        }
        mImageLoader.loadImage(mPhotoIv, message.getMediaFilePath());
        bindUser(message);
        bindStatus(message);
        mPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        mPhotoIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                // Returning true consumes the long press, so no tap follows it, whether or not a
                // listener is set.
                return true;
            }
        });
    }
}
