/*
 * Puts the login token and app version on every request made through OkGo's shared client.
 * initOkGo rebuilds that client from its builder, drops any earlier HeaderInterceptor and adds a
 * new one, so only the latest call's values reach the network.
 */
package com.cyrevex.www.raltadex.utils;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkGo 全局请求头：登录后的 access_token 放在 "Authorization"（与 OkGoBuilder 的请求头同名），
 * app 版本号放在 "app_version"（与检查更新接口的参数同名）。
 * Each call replaces the headers of the previous one, so initOkGo("", version) after logout
 * sends an empty token.
 */
public class OkUtils {

    public static void initOkGo(String accessToken, String appVersion) {
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        // Without this step each call would stack one more interceptor.
        Iterator<Interceptor> iterator = builder.interceptors().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof HeaderInterceptor) {
                iterator.remove();
            }
        }
        builder.addInterceptor(new HeaderInterceptor(accessToken, appVersion));
        OkGo.getInstance().setOkHttpClient(builder.build());
    }

    private static class HeaderInterceptor implements Interceptor {
        private final String accessToken;
        private final String appVersion;

        HeaderInterceptor(String accessToken, String appVersion) {
            // Null becomes an empty string before it reaches Request.Builder.header.
            this.accessToken = accessToken == null ? "" : accessToken;
            this.appVersion = appVersion == null ? "" : appVersion;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any value of the same name already on the request, so these two
            // override headers set per request.
            Request request = chain.request().newBuilder()
                    .header("Authorization", accessToken)
                    .header("app_version", appVersion)
                    .build();
            return chain.proceed(request);
        }
    }
}
