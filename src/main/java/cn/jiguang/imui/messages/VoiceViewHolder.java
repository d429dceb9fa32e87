/*
 * Binds a voice message: the time header, the duration followed by a double quote, the sender and
 * status, and a tap on the voice area. A tap first notifies the click listener and then plays the
 * audio. Playback goes through mAdapter.playVoice with a local file; when the path is not a file
 * on the device, the file is fetched through mFileLoader first.
 */
package cn.jiguang.imui.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.DateFormatUtils;

import java.io.File;
import java.util.Date;

/**
 * Message holder of a voice message: shows its length and plays it when tapped. A voice that is
 * not a file on the device is fetched through the adapter's FileLoader first.
 *
 * @param <MESSAGE> IMessage
 */
public class VoiceViewHolder<MESSAGE extends IMessage> extends TxtViewHolder<MESSAGE> {

    private final LinearLayout mVoiceLl;
    private final TextView mLengthTv;
    /**
     * Must be set before the first tap reaches play, which calls it without a null check.
     */
    MsgListAdapter<?> mAdapter;

    public VoiceViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mVoiceLl = (LinearLayout) itemView.findViewById(R.id.imui_ll_msgitem_voice);
        mLengthTv = (TextView) itemView.findViewById(R.id.imui_tv_voice_length);
    }

    @Override
    public void onBind(final MESSAGE message) {
        if (message.getTimeString() != 0 && isShowTime) {
            mDateTv.setText(DateFormatUtils.format(new Date(message.getTimeString())));
            mDateTv.setVisibility(View.VISIBLE);
        } else {
            mDateTv.setVisibility(View.GONE);
        }
        // A duration of 5 is shown as 5 followed by a double quote.
        mLengthTv.setText(message.getDuration() + "\"");
        bindUser(message);
        bindStatus(message);
        mVoiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
                play(message.getMediaFilePath());
            }
        });
    }

    private void play(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // A path that is not an existing file goes to the loader; with no loader, or with a null
        // path, the tap plays nothing.
        if (file.exists()) {
            mAdapter.playVoice(file);
        } else if (mFileLoader != null) {
            mFileLoader.loadFile(path, new FileLoader.CallBack() {
                @Override
                public void onSuccess(File file) {
                    mAdapter.playVoice(file);
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }
}
