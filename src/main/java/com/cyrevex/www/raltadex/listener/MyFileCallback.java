/*
 * Download callback that saves a response body to a file through OkGo's FileConvert. It hands the
 * file on only when the status is 200; any other status throws, so AppCallBack's error handling
 * runs.
 */
package com.cyrevex.www.raltadex.listener;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.convert.FileConvert;

import java.io.File;

import okhttp3.Response;

public abstract class MyFileCallback extends AppCallBack<File> {
    private FileConvert convert;    // 这里也可以自己写转换规则
    private Activity context;

    public MyFileCallback(Activity context) {
        this(context, null);
    }

    public MyFileCallback(Activity context, String fileName) {
        this(context, null, fileName);
    }

    public MyFileCallback(Activity context, String destFileDir, String destFileName) {
        this.context = context;
        convert = new FileConvert(destFileDir, destFileName);
        // Registering this callback lets FileConvert report download progress back through
        // downloadProgress.
        convert.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        // The body is written to disk before the status is checked, so on a non-200 code the file
        // already exists when the exception is thrown.
        File file = convert.convertResponse(response);
        int code = response.code();
        Log.d("MyStringCallBack", "convertResponse: " + code);
        if (code == 200) {
            response.close();
            return file;
        }
        throw new IllegalStateException("错误代码：" + code);
    }
}
