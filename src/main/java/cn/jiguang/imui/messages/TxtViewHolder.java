/*
 * Binds a message to a row: its text, the time header, the sender's avatar and name, and the
 * sending state of outgoing messages. Each tappable view passes the bound message to its callback.
 * The constructor looks up every view once, and onBind calls bindUser and bindStatus, which
 * subclasses reuse from their own onBind. applyStyle sets what does not change from message to
 * message. bindUser writes the name only when the name view is visible, so applyStyle must run
 * before onBind for received names to appear.
 */
package cn.jiguang.imui.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.DateFormatUtils;
import cn.jiguang.imui.view.RoundImageView;

import java.util.Date;

/**
 * Message holder that shows the message text in a bubble; also used for the kinds whose text is
 * all there is to show (order, contract, custom).
 *
 * @param <MESSAGE> IMessage
 */
public class TxtViewHolder<MESSAGE extends IMessage> extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    protected TextView mMsgTv;
    protected TextView mDateTv;
    protected TextView mDisplayNameTv;
    protected RoundImageView mAvatarIv;
    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;
    /**
     * True for rows of outgoing messages; it decides whether a status is shown and whether the
     * name view is written.
     */
    protected boolean mIsSender;

    public TxtViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = (TextView) itemView.findViewById(R.id.imui_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
    }

    @Override
    public void onBind(final MESSAGE message) {
        mMsgTv.setText(message.getText());
        if (message.getTimeString() != 0 && isShowTime) {
            mDateTv.setText(DateFormatUtils.format(new Date(message.getTimeString())));
            mDateTv.setVisibility(View.VISIBLE);
        } else {
            mDateTv.setVisibility(View.GONE);
        }
        bindUser(message);
        bindStatus(message);
        // Listeners are set again on each bind so that a recycled row reports the message it now
        // shows, not an earlier one.
        mMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
    }

    /**
     * Avatar and, for received messages, the name.
     */
    void bindUser(final MESSAGE message) {
        mImageLoader.loadAvatarImage(mAvatarIv, message.getFromUser().getAvatarFilePath(),
                message.getFromUser().getClientId());
        // Only received rows get a name, and only once applyStyle has made the view visible.
        if (!mIsSender && mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(message.getFromUser().getDisplayName());
        }
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });
    }

    /**
     * Progress while sending, the resend button after a failure, nothing once sent or when the
     * message has no status.
     */
    void bindStatus(final MESSAGE message) {
        // Received messages get a null status, so both the progress bar and the resend button are
        // hidden. For example, an outgoing message with SEND_FAILED shows only the resend button,
        // and any status other than SEND_GOING or SEND_FAILED hides both.
        IMessage.MessageStatus status = mIsSender ? message.getMessageStatus() : null;
        mSendingPb.setVisibility(status == IMessage.MessageStatus.SEND_GOING ? View.VISIBLE : View.GONE);
        mResendIb.setVisibility(status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
        // The listener is attached even while the button is hidden; a hidden button takes no taps,
        // so it fires only in the failed state.
        mResendIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgStatusViewClickListener != null) {
                    mMsgStatusViewClickListener.onStatusViewClick(message);
                }
            }
        });
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // Progress drawables apply only to sender rows, the only rows that show the bar; a null
        // drawable in the style keeps the layout's own.
        if (mIsSender) {
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else if (style.getShowDisplayName() == 1) {
            mDisplayNameTv.setVisibility(View.VISIBLE);
        }
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        // The layout params are changed in place and set back so the new size is laid out;
        // getLayoutParams must not return null here.
        ViewGroup.LayoutParams avatarParams = mAvatarIv.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarParams);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
    }
}
