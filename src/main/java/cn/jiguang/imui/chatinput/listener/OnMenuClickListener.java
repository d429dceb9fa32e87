package cn.jiguang.imui.chatinput.listener;

import cn.jiguang.imui.chatinput.model.FileItem;

import java.util.List;

/**
 * Actions of ChatInputView's send button and menu buttons.
 */
public interface OnMenuClickListener {

    /**
     * The send button was pressed.
     *
     * @return true when the text was taken; the input box is then cleared
     */
    boolean onSendTextMessage(CharSequence input);

    /**
     * Pictures or videos chosen in the gallery menu are to be sent.
     */
    void onSendFiles(List<FileItem> list);

    /**
     * @return true to open the voice menu
     */
    boolean switchToMicrophoneMode();

    /**
     * @return true to open the gallery menu
     */
    boolean switchToGalleryMode();

    /**
     * @return true to go on to the camera (ChatInputView.onCameraClickListener)
     */
    boolean switchToCameraMode();
}
