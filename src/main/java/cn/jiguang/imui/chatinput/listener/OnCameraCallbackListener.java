package cn.jiguang.imui.chatinput.listener;

/**
 * Results of taking a picture or recording a video.
 */
public interface OnCameraCallbackListener {

    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
