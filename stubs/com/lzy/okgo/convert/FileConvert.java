// Local replacement for OkGo 3.x com.lzy.okgo.convert.FileConvert (not served by any registry): writes
// the answer's body into a file, reporting download progress to the callback on the main thread.
// A null folder means <external storage>/download, a null name the last part of the URL path.
package com.lzy.okgo.convert;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {
    private String folder;
    private String fileName;
    private Callback<File> callback;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String dir = folder != null ? folder : Environment.getExternalStorageDirectory() + "/download";
        String name = fileName;
        // Only the URL path names the file here, and an empty string counts as a name; OkGo's own
        // FileConvert treats an empty name as unset and first tries the Content-Disposition
        // header, then the URL.
        if (name == null) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (callback != null) {
                    final Progress progress = new Progress(current, total);
                    OkGo.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.downloadProgress(progress);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
