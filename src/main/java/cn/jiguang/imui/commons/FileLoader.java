/*
 * Loads a file from a URL and reports the File, or a failure, through CallBack.
 */
package cn.jiguang.imui.commons;

import java.io.File;

public interface FileLoader {
    interface CallBack{
        void onSuccess(File file);
        void onFailed();
    }
    void loadFile(String url, CallBack callBack);
}
