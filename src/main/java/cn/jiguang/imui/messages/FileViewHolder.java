/*
 * Binds a file message: the text, with escaped slashes undone, is parsed as JSON for "FileName"
 * and "FileSize", and the sender's avatar is loaded. mIsSender splits the rest: incoming messages
 * fill the display name, and outgoing ones show send progress or a resend button. Taps on the
 * message body, long presses and avatar taps go to the listeners held by the base holder. Names
 * appear only if applyStyle ran first, because onBind fills the name only when the view is already
 * visible, and applyStyle is what makes it visible when the style asks for names.
 */
package cn.jiguang.imui.messages;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.DateFormatUtils;
import cn.jiguang.imui.view.RoundImageView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message holder of file type. Shows the file name and size parsed from the message text.
 * @param <MESSAGE> IMessage
 */
public class FileViewHolder<MESSAGE extends IMessage> extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    private static final String TAG = "FileViewHolder";

    private final ImageView imgFile;
    private final TextView tvFileName;
    private final TextView tvFileSize;
    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;
    protected RoundImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    protected TextView mDateTv;
    /**
     * Fixed per holder; chooses the incoming or outgoing branch in both onBind and applyStyle.
     */
    protected boolean mIsSender;
    private final LinearLayout messageLl;

    public FileViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        imgFile= (ImageView) itemView.findViewById(R.id.img_file_icon);
        tvFileName= (TextView) itemView.findViewById(R.id.tv_file_name);
        tvFileSize= (TextView) itemView.findViewById(R.id.aurora_tv_file_size);
        messageLl= (LinearLayout) itemView.findViewById(R.id.message_ll);
    }

    @Override
    public void onBind(final MESSAGE message) {
        long date = message.getTimeString();
        Log.d(TAG, "onBind: " + isShowTime + "   " + DateFormatUtils.format(new Date(date)) + "    ");
        // With a zero time or dates hidden, the date view stays visible but empty rather than
        // being hidden.
        if (message.getTimeString() != 0 && isShowTime) {
            mDateTv.setText(DateFormatUtils.format(new Date(message.getTimeString())));
        } else {
            mDateTv.setText("");
        }

        String text = message.getText();
        // The regex matches a backslash followed by a slash, so an escaped "a\/b" becomes "a/b"
        // before parsing.
        text = text.replaceAll("\\\\/", "/");
        JSONObject jsonObject = null;
        try {
            // The two views are not cleared first. If parsing fails or "FileName" is missing, both
            // keep what an earlier bind wrote; a missing "FileSize" leaves only the size stale.
            jsonObject = new JSONObject(text);
            tvFileName.setText(jsonObject.getString("FileName"));
            tvFileSize.setText(jsonObject.getString("FileSize"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The avatar is loaded on both sides, keyed by the sender's avatar path and client id;
        // getFromUser must not return null.
        mImageLoader.loadAvatarImage(mAvatarIv,message.getFromUser().getAvatarFilePath(),message.getFromUser().getClientId());
        if(!mIsSender){
            //显示昵称
            if(mDisplayNameTv.getVisibility() == View.VISIBLE){
                String displayName = message.getFromUser().getDisplayName();
                mDisplayNameTv.setText(displayName);
            }
        }else{
            // Outgoing only: incoming messages never change the progress bar or resend button
            // here.
            switch (message.getMessageStatus()) {
                case SEND_GOING: {
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                }
                case SEND_FAILED: {
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    // Attached only on failure; a tap hands the whole message back through the
                    // status listener.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMsgStatusViewClickListener != null) {
                                mMsgStatusViewClickListener.onStatusViewClick(message);
                            }
                        }
                    });
                    break;
                }
                case SEND_SUCCEED: {
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                }
            }
        }

        messageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);

                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        messageLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mMsgLongClickListener != null){
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });

        // Avatar taps are wired on both sides.
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAvatarClickListener != null){
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // Progress drawables are replaced only for outgoing holders, and only when the style
        // provides them.
        if(mIsSender){
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            // The name view is only ever switched on here, never hidden, so a name already shown
            // by the layout stays shown.
            if(style.getShowDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            }
        }
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        // The avatar size is written into its existing layout params and set back, so the new
        // width and height take effect.
        ViewGroup.LayoutParams avatarParams = mAvatarIv.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarParams);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
    }
}
