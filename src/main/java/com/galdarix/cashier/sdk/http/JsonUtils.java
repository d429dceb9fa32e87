package com.galdarix.cashier.sdk.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to bean and back, by field name. Fields that are null are left out of toJson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * For generic types, e.g. a list of beans: pass {@code new TypeToken<List<X>>() {}.getType()}.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
