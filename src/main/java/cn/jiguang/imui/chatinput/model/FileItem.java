package cn.jiguang.imui.chatinput.model;

/**
 * A picture or video chosen in the gallery menu.
 */
public class FileItem {

    public enum Type {
        Image,
        Video
    }

    private final String mFilePath;
    private final Type mType;

    public FileItem(String filePath, Type type) {
        mFilePath = filePath;
        mType = type;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public Type getType() {
        return mType;
    }
}
