// Local replacement for OkGo 3.x com.lzy.okgo.request.base.BodyRequest (not served by any registry): a
// request that can carry a body: JSON text (upJson), or the params as multipart form data when a file
// is among them or isMultipart(true) was set; the upload progress goes to the callback.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;
    protected boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return (R) this;
    }

    public R upJson(JSONArray jsonArray) {
        this.json = jsonArray.toString();
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** The JSON or multipart body, or null when the request has neither. */
    protected RequestBody contentBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
                File file = entry.getValue();
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                if (mime == null) {
                    mime = "application/octet-stream";
                }
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(mime), file));
            }
            return builder.build();
        }
        return null;
    }

    /** The params as an url-encoded form. */
    protected RequestBody formBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** Wraps body so that each written chunk reports the upload progress to callback. */
    protected RequestBody withProgress(final RequestBody body, final Callback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Every written chunk posts a progress update to the main thread; OkGo's
                        // own upload body throttles these, calling back only when its refresh
                        // interval of 300 ms has passed or the transfer is complete.
                        final Progress progress = new Progress(written, total);
                        OkGo.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
