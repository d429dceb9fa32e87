package cn.jiguang.imui.messages;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the chat list. Position 0 holds the newest message; MessageList lays the list out
 * reversed, so position 0 is at the bottom. Each message is shown by the holder and layout that
 * HoldersConfig names for its type and direction.
 *
 * @param <MESSAGE> IMessage
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MsgListAdapter";

    /**
     * Messages further apart than this show their time.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private MessageListStyle mStyle;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener mMsgStatusViewClickListener;
    private OnMsgItemClickListener mMsgItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private FileLoader mFileLoader;

    /**
     * Pages added through addToEnd, and the item count at the last load-more request.
     */
    private int mPage = 0;
    private int mLoadRequestedCount = -1;

    private MediaPlayer mMediaPlayer;

    /**
     * @param senderId    id of the user of this device; EVENT, CONSULT, ORDER and GROUP messages
     *                    from this id are shown as sent
     * @param holders     holders and layouts per message type
     * @param imageLoader loads avatars and pictures
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = mItems.get(position);
        return message.getType().ordinal() * 2 + (isSender(message) ? 1 : 0);
    }

    private boolean isSender(MESSAGE message) {
        IMessage.MessageType type = message.getType();
        if (type.name().startsWith("SEND_")) {
            return true;
        }
        if (type.name().startsWith("RECEIVE_")) {
            return false;
        }
        return mSenderId != null && mSenderId.equals(message.getFromUser().getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int ordinal = viewType / 2;
        boolean isSender = viewType % 2 == 1;
        int layout = isSender ? mHolders.mSendLayouts[ordinal] : mHolders.mReceiveLayouts[ordinal];
        Class<? extends BaseMessageViewHolder> holderClass = isSender ? mHolders.mSendHolders[ordinal]
                : mHolders.mReceiveHolders[ordinal];
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        BaseMessageViewHolder<MESSAGE> holder;
        try {
            holder = holderClass.getDeclaredConstructor(View.class, boolean.class).newInstance(view, isSender);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + holderClass.getName(), e);
        }
        if (holder instanceof VoiceViewHolder) {
            ((VoiceViewHolder) holder).mAdapter = this;
        }
        if (holder instanceof DefaultMessageViewHolder) {
            if (mStyle == null) {
                mStyle = new MessageListStyle(parent.getContext());
            }
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MESSAGE message = mItems.get(position);
        BaseMessageViewHolder<MESSAGE> messageHolder = (BaseMessageViewHolder<MESSAGE>) holder;
        messageHolder.mImageLoader = mImageLoader;
        messageHolder.mFileLoader = mFileLoader;
        messageHolder.mMsgClickListener = mMsgClickListener;
        messageHolder.mAvatarClickListener = mAvatarClickListener;
        messageHolder.mMsgStatusViewClickListener = mMsgStatusViewClickListener;
        messageHolder.mMsgItemClickListener = mMsgItemClickListener;
        messageHolder.isShowTime = isShowTime(position);
        messageHolder.onBind(message);
        if (position == mItems.size() - 1 && mOnLoadMoreListener != null
                && mLoadRequestedCount != mItems.size()) {
            mLoadRequestedCount = mItems.size();
            mOnLoadMoreListener.onLoadMore(mPage + 1, mItems.size());
        }
    }

    /**
     * The oldest message always shows its time; any other one when it is more than five minutes
     * from the message before it.
     */
    private boolean isShowTime(int position) {
        if (position == mItems.size() - 1) {
            return true;
        }
        long gap = mItems.get(position).getTimeString() - mItems.get(position + 1).getTimeString();
        return Math.abs(gap) > TIME_GAP;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Adds the newest message.
     *
     * @param scrollToBottom scroll to it
     */
    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages after the oldest one.
     *
     * @param isScrollToBottom scroll to the newest message afterwards
     * @param isInitialize     the first batch of the screen; load-more counting starts again
     */
    public void addToEnd(List<MESSAGE> messages, boolean isScrollToBottom, boolean isInitialize) {
        if (isInitialize) {
            mPage = 0;
            mLoadRequestedCount = -1;
        }
        int oldSize = mItems.size();
        mItems.addAll(messages);
        mPage++;
        notifyItemRangeInserted(oldSize, messages.size());
        if (oldSize > 0) {
            // the former oldest message now has one before it
            notifyItemChanged(oldSize - 1);
        }
        if (isScrollToBottom && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Inserts messages at position.
     */
    public void addToPostion(int position, List<MESSAGE> messages) {
        mItems.addAll(position, messages);
        notifyItemRangeInserted(position, messages.size());
        if (position > 0) {
            notifyItemChanged(position - 1);
        }
    }

    /**
     * Redraws the message with the same id as this one, and puts this object in its place.
     */
    public void updateMessage(MESSAGE message) {
        int position = indexOf(message);
        if (position >= 0) {
            mItems.set(position, message);
            notifyItemChanged(position);
        }
    }

    /**
     * Removes the message with the same id.
     */
    public void delete(MESSAGE message) {
        int position = indexOf(message);
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
            if (position > 0) {
                notifyItemChanged(position - 1);
            }
        }
    }

    private int indexOf(MESSAGE message) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getMsgId().equals(message.getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The messages, newest first. This is the adapter's own list.
     */
    public List<MESSAGE> getMessageList() {
        return mItems;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    void setStyle(MessageListStyle style) {
        mStyle = style;
    }

    /**
     * Plays a voice file, stopping any voice playing before.
     */
    void playVoice(File file) {
        releaseVoice();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mMediaPlayer) {
                    releaseVoice();
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(file.getPath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            Log.e(TAG, "playVoice: " + file, e);
            releaseVoice();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        releaseVoice();
    }

    private void releaseVoice() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Pauses the voice that is playing.
     */
    public void pauseVoice() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener listener) {
        mMsgStatusViewClickListener = listener;
    }

    public void setmMsgItemClickListener(OnMsgItemClickListener listener) {
        mMsgItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Fetches voice files that are not on the device.
     */
    public void setmFileLoader(FileLoader fileLoader) {
        mFileLoader = fileLoader;
    }

    /**
     * Holder class and layout for each message type, sent and received.
     */
    public static class HoldersConfig {

        @SuppressWarnings("unchecked")
        final Class<? extends BaseMessageViewHolder>[] mSendHolders = new Class[IMessage.MessageType.values().length];
        @SuppressWarnings("unchecked")
        final Class<? extends BaseMessageViewHolder>[] mReceiveHolders = new Class[IMessage.MessageType.values().length];
        final int[] mSendLayouts = new int[IMessage.MessageType.values().length];
        final int[] mReceiveLayouts = new int[IMessage.MessageType.values().length];

        public HoldersConfig() {
            IMessage.MessageType[] text = {IMessage.MessageType.SEND_TEXT, IMessage.MessageType.RECEIVE_TEXT,
                    IMessage.MessageType.SEND_MUTILE_PART, IMessage.MessageType.RECEIVE_MUTILE_PART,
                    IMessage.MessageType.SEND_CUSTOM, IMessage.MessageType.RECEIVE_CUSTOM,
                    IMessage.MessageType.ORDER};
            for (IMessage.MessageType type : text) {
                set(type, TxtViewHolder.class, R.layout.imui_item_send_text, R.layout.imui_item_receive_text);
            }
            IMessage.MessageType[] photo = {IMessage.MessageType.SEND_IMAGE, IMessage.MessageType.RECEIVE_IMAGE,
                    IMessage.MessageType.SEND_VIDEO, IMessage.MessageType.RECEIVE_VIDEO};
            for (IMessage.MessageType type : photo) {
                set(type, PhotoViewHolder.class, R.layout.imui_item_send_photo, R.layout.imui_item_receive_photo);
            }
            set(IMessage.MessageType.SEND_VOICE, VoiceViewHolder.class, R.layout.imui_item_send_voice, R.layout.imui_item_receive_voice);
            set(IMessage.MessageType.RECEIVE_VOICE, VoiceViewHolder.class, R.layout.imui_item_send_voice, R.layout.imui_item_receive_voice);
            set(IMessage.MessageType.SEND_FILE, FileViewHolder.class, R.layout.imui_item_send_file, R.layout.imui_item_receive_file);
            set(IMessage.MessageType.RECEIVE_FILE, FileViewHolder.class, R.layout.imui_item_send_file, R.layout.imui_item_receive_file);
            set(IMessage.MessageType.SEND_GOODS, GoodsViewHolder.class, R.layout.imui_item_send_goods, R.layout.imui_item_receive_goods);
            set(IMessage.MessageType.RECEIVE_GOODS, GoodsViewHolder.class, R.layout.imui_item_send_goods, R.layout.imui_item_receive_goods);
            set(IMessage.MessageType.EVENT, EventViewHolder.class, R.layout.imui_item_event, R.layout.imui_item_event);
            set(IMessage.MessageType.CONSULT, ConsultViewHolder.class, R.layout.imui_item_consult, R.layout.imui_item_consult);
            set(IMessage.MessageType.GROUP, GroupViewHolder.class, R.layout.imui_item_group, R.layout.imui_item_group);
        }

        private void set(IMessage.MessageType type, Class<? extends BaseMessageViewHolder> holder,
                         int sendLayout, int receiveLayout) {
            mSendHolders[type.ordinal()] = holder;
            mReceiveHolders[type.ordinal()] = holder;
            mSendLayouts[type.ordinal()] = sendLayout;
            mReceiveLayouts[type.ordinal()] = receiveLayout;
        }
    }

    /**
     * A holder of the list; the adapter applies the list's style to it once it is made.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    /**
     * A tap on the resend button of a failed message.
     */
    public interface OnMsgStatusViewClickListener {
        void onStatusViewClick(IMessage message);
    }

    /**
     * A tap on an entry inside a message, such as one question of a consult message.
     */
    public interface OnMsgItemClickListener {
        void onMessageItemClick(IMessage message, int position);
    }

    /**
     * The oldest message came into view.
     */
    public interface OnLoadMoreListener {
        /**
         * @param page       the page that would come next
         * @param totalCount messages in the list
         */
        void onLoadMore(int page, int totalCount);
    }
}
