package cn.jiguang.imui.chatinput.model;

/**
 * A video chosen in the gallery menu.
 */
public class VideoItem extends FileItem {

    private final long mDuration;

    /**
     * @param duration length in seconds
     */
    public VideoItem(String filePath, long duration) {
        super(filePath, Type.Video);
        mDuration = duration;
    }

    /**
     * Length in seconds.
     */
    public long getDuration() {
        return mDuration;
    }
}
