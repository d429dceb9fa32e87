package com.galdarix.cashier.sdk.http;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.ui.base.HttpLoading;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one request to the cashier service off the main thread and gives the answer to its
 * listener on the main thread.
 * <p>
 * execute(path) or execute(path, body): the path is one of HttpUrl's and is appended to the base
 * URL of the Environment that CashierConfig.httpUrl names; the body is a JSON string (no body sends
 * an empty one). The service answers with a JSON envelope
 * {"success": true|false, "data": ..., "errorCode": "...", "errorMessage": "..."}: on success the
 * listener gets data as a string (an object or array as its JSON text, "" when there is none); on
 * failure it gets errorMessage, or the message ErrorCode gives for errorCode.
 */
public class HRHttpAsyncTask extends AsyncTask<String, Void, HRHttpAsyncTask.Result> {

    private static final int TIMEOUT = 30 * 1000;

    private final HttpResquestListener mListener;
    private final boolean mShowDialog;
    private Dialog mDialog;

    /**
     * Shows the loading dialog while the request runs.
     */
    public HRHttpAsyncTask(HttpResquestListener listener) {
        this(listener, true);
    }

    public HRHttpAsyncTask(HttpResquestListener listener, boolean showDialog) {
        this.mListener = listener;
        this.mShowDialog = showDialog;
    }

    @Override
    protected void onPreExecute() {
        if (mShowDialog) {
            mDialog = HttpLoading.createAnimationDailog();
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }

    @Override
    protected Result doInBackground(String... params) {
        String url = Environment.getEnvironment(CashierConfig.getConfig().httpUrl).getUrl() + params[0];
        String body = params.length > 1 && params[1] != null ? params[1] : "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return Result.error("网络请求失败(" + code + ")");
            }
            return parse(read(connection.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
            return Result.error("网络连接失败，请检查网络");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (result.success) {
            mListener.onSuccess(result.text);
        } else {
            mListener.onError(result.text);
        }
    }

    /**
     * Reads the envelope. A missing or null data gives "".
     */
    static Result parse(String answer) {
        try {
            JSONObject object = new JSONObject(answer);
            if (object.optBoolean("success")) {
                Object data = object.opt("data");
                return Result.success(data == null || data == JSONObject.NULL ? "" : data.toString());
            }
            String message = object.optString("errorMessage");
            if (TextUtils.isEmpty(message)) {
                ErrorCode errorCode = ErrorCode.getByCode(object.optString("errorCode"));
                message = errorCode != null ? errorCode.getMessage() : ErrorCode.UNKOWN_ERROR.getMessage();
            }
            return Result.error(message);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.error("数据解析错误");
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * The outcome handed from the background thread to the main thread.
     */
    static class Result {
        final boolean success;
        /** the data on success, the message on failure */
        final String text;

        private Result(boolean success, String text) {
            this.success = success;
            this.text = text;
        }

        static Result success(String data) {
            return new Result(true, data);
        }

        static Result error(String message) {
            return new Result(false, message);
        }
    }
}
