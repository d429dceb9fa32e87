package cn.jiguang.imui.chatinput.listener;

import java.io.File;

/**
 * Voice recording of ChatInputView's voice menu.
 */
public interface RecordVoiceListener {

    /**
     * Recording is about to start; the listener names the file now through setRecordVoiceFile.
     */
    void onStartRecord();

    /**
     * @param voiceFile the recording
     * @param duration  its length in seconds
     */
    void onFinishRecord(File voiceFile, int duration);

    /**
     * The recording was dropped; its file is deleted.
     */
    void onCancelRecord();
}
