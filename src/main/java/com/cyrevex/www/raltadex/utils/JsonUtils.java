/*
 * Wraps one shared Gson so any parse failure is caught and logged and the caller gets null instead
 * of an exception.
 */
package com.cyrevex.www.raltadex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 解析工具类。A string that cannot be parsed gives null.
 */
public class JsonUtils {

    public static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            // Malformed JSON gives null, and so does a null string, so callers must check the
            // result.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getArray(String json, Class<T> clazz) {
        try {
            // A top-level value that is not an array throws and ends as null, while "[]" gives an
            // empty list, not null.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
