/*
 * A vertical LinearLayout that passes its setters on to the title, MessageList and ChatInputView
 * found by initModule, so any setter that uses those views must come after initModule. It also
 * watches its own layout: on each pass the bottom edge is compared with the largest seen so far to
 * tell whether the soft keyboard is up. Before normal dispatch, each down touch is checked against
 * the on-screen rectangles of the input box and the list.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

/**
 * description:聊天界面：标题栏、消息列表和输入栏
 * <p>
 * The layout puts them inside the ChatView, with the ids the screens bind them by (title_container
 * holding title_tv, msg_list, chat_input); initModule() must be called first and finds them. The view reports its size changes, and the soft keyboard's state as read from its height:
 * {@link #KEYBOARD_STATE_INIT} on the first layout, {@link #KEYBOARD_STATE_SHOW} when it has
 * become shorter than its tallest, {@link #KEYBOARD_STATE_HIDE} when it is back to its tallest.
 * A touch listener set on it gets the ACTION_DOWN touches that land on the message list or on the
 * input box, with that view as the touched view.
 */
public class ChatView extends LinearLayout {

    /**
     * Negative codes passed to OnKeyboardChangedListener.onKeyBoardStateChanged.
     */
    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private View mTitleContainer;
    private TextView mTitle;
    private MessageList mMsgList;
    private ChatInputView mChatInput;

    private OnKeyboardChangedListener mKeyboardListener;
    private OnSizeChangedListener mSizeChangedListener;
    private OnTouchListener mTouchListener;
    private OnCameraCallbackListener mCameraCallbackListener;
    /**
     * 拍照保存的目录和文件名；输入栏的拍照按钮交给调用者的onCameraClickListener处理
     */
    private String mCameraCaptureDir;
    private String mCameraCaptureName;

    /**
     * False until the first onLayout, which takes that pass's bottom edge as the starting height.
     */
    private boolean mHasInit;
    /**
     * Keeps SHOW and HIDE from being sent again while the state has not changed.
     */
    private boolean mHasKeyboard;
    /**
     * The largest bottom edge seen in any layout pass.
     */
    private int mMaxHeight;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 找到布局里ChatView包着的标题栏、消息列表和输入栏
     */
    public void initModule() {
        mTitleContainer = findViewById(R.id.title_container);
        mTitle = (TextView) findViewById(R.id.title_tv);
        mMsgList = (MessageList) findViewById(R.id.msg_list);
        mChatInput = (ChatInputView) findViewById(R.id.chat_input);
    }

    public void isShowTitle(boolean isShowTitle) {
        // GONE also removes the title's space, so the rest of the layout can use it.
        mTitleContainer.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        mMsgList.setAdapter(adapter);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mChatInput.setRecordVoiceListener(listener);
    }

    public void setOnTouchEditTextListener(OnClickEditTextListener listener) {
        mChatInput.setOnClickEditTextListener(listener);
    }

    public void setRecordVoiceFile(String path, String fileName) {
        mChatInput.setRecordVoiceFile(path, fileName);
    }

    /**
     * 菜单高度，和软键盘一样高
     */
    public void setMenuHeight(int height) {
        mChatInput.setMenuContainerHeight(height);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        mCameraCallbackListener = listener;
    }

    public void setCameraCaptureFile(String path, String fileName) {
        mCameraCaptureDir = path;
        mCameraCaptureName = fileName;
    }

    public void setKeyboardChangedListener(OnKeyboardChangedListener listener) {
        mKeyboardListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mSizeChangedListener = listener;
    }

    /**
     * Not passed to the superclass, so the view has no ordinary touch listener; this one is asked
     * only from dispatchTouchEvent.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked; the rest of the gesture is dispatched normally.
        if (mTouchListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View touched = null;
            // The input box is checked first, so where the two rectangles overlap the input box
            // counts as the touched view.
            if (isTouchOn(mChatInput.getInputView(), ev)) {
                touched = mChatInput.getInputView();
            } else if (isTouchOn(mMsgList, ev)) {
                touched = mMsgList;
            }
            // If the listener returns true, the down event is not passed to the children.
            if (touched != null && mTouchListener.onTouch(touched, ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOn(View view, MotionEvent ev) {
        Rect rect = new Rect();
        // A view with no visible area on screen can never count as touched.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Raw screen coordinates of the touch are tested against the view's visible rectangle in
        // global coordinates.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedListener != null) {
            mSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mHasInit) {
            mHasInit = true;
            // INIT is sent once, with the first bottom edge as the baseline, even if the keyboard
            // is already up.
            mMaxHeight = b;
            notifyKeyboardState(KEYBOARD_STATE_INIT);
        } else {
            // A later, taller layout raises the baseline, for example when the view first laid out
            // with the keyboard up.
            mMaxHeight = Math.max(mMaxHeight, b);
        }
        // With a baseline of 1800, a layout at 1000 sends SHOW once; returning to exactly 1800
        // sends HIDE.
        if (b < mMaxHeight && !mHasKeyboard) {
            mHasKeyboard = true;
            notifyKeyboardState(KEYBOARD_STATE_SHOW);
        } else if (b == mMaxHeight && mHasKeyboard) {
            mHasKeyboard = false;
            notifyKeyboardState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyKeyboardState(int state) {
        if (mKeyboardListener != null) {
            mKeyboardListener.onKeyBoardStateChanged(state);
        }
    }

    public interface OnKeyboardChangedListener {
        void onKeyBoardStateChanged(int state);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
