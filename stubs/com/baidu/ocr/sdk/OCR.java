// Local stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr.sdk.OCR), which no registry serves. It does the
// client's work against the OCR service's host, for which stubs/server stands in (see the README).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OCR service's client: it gets an access token for the app's keys (POST /oauth/2.0/token), then sends
 * ID-card pictures, as JPEG at the asked quality in base64, with that token (POST /rest/2.0/ocr/v1/idcard).
 * Each answer is JSON; the listener hears the result, or the service's error, on the main thread.
 */
public class OCR {
    private static final String HOST = "https://aip.baidubce.com";
    private static final OCR INSTANCE = new OCR();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken token;

    private OCR() {
    }

    public static OCR getInstance() {
        return INSTANCE;
    }

    /** Asks the service for an access token with the app's access keys; recognition needs it. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        FormBody form = new FormBody.Builder().add("grant_type", "client_credentials")
                .add("client_id", ak).add("client_secret", sk).build();
        post("/oauth/2.0/token", form, listener, new Reader<AccessToken>() {
            @Override
            public AccessToken read(JSONObject answer) throws OCRError {
                if (!answer.has("access_token")) {
                    throw new OCRError(answer.optString("error_description", answer.toString()));
                }
                token = new AccessToken(answer.optString("access_token"));
                return token;
            }
        });
    }

    /** Sends the picture of one side of an ID card; the answer's words give the name and the ID number. */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        if (token == null) {
            tell(listener, new OCRError("no access token: initAccessTokenWithAkSk has not answered"));
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(params.getImageFile().getPath());
        if (bitmap == null) {
            tell(listener, new OCRError("no picture in " + params.getImageFile()));
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, params.getImageQuality(), jpeg);
        String picture = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        FormBody form = new FormBody.Builder().add("image", picture).add("id_card_side", params.getIdCardSide())
                .add("detect_direction", String.valueOf(params.isDetectDirection())).build();
        post("/rest/2.0/ocr/v1/idcard?access_token=" + token.getAccessToken(), form, listener, new Reader<IDCardResult>() {
            @Override
            public IDCardResult read(JSONObject answer) throws OCRError {
                JSONObject words = answer.optJSONObject("words_result");
                if (words == null) {
                    throw new OCRError(answer.optString("error_msg", answer.toString()));
                }
                return new IDCardResult(word(words, "姓名"), word(words, "公民身份号码"));
            }
        });
    }

    private static Word word(JSONObject words, String field) {
        JSONObject found = words.optJSONObject(field);
        return found == null ? null : new Word(found.optString("words"));
    }

    private interface Reader<T> {
        T read(JSONObject answer) throws OCRError;
    }

    private <T> void post(String path, FormBody form, final OnResultListener<T> listener, final Reader<T> reader) {
        client.newCall(new Request.Builder().url(HOST + path).post(form).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tell(listener, new OCRError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        T result;
                        try {
                            result = reader.read(new JSONObject(body));
                        } catch (JSONException e) {
                            listener.onError(new OCRError(body));
                            return;
                        } catch (OCRError e) {
                            listener.onError(e);
                            return;
                        }
                        listener.onResult(result);
                    }
                });
            }
        });
    }

    private void tell(final OnResultListener<?> listener, final OCRError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
