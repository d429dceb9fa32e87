package cn.jiguang.imui.chatinput.listener;

/**
 * Touches and focus changes of ChatInputView's input box.
 */
public interface OnClickEditTextListener {

    void onTouchEditText();

    void onEditTextFocusChanged(boolean focusChange);
}
