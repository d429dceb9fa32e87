/*
 * Reads an asset file as UTF-8 text into one string, for JSON bundled with the app.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with nothing between them; JSON
                // needs none outside strings.
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On a failed open or read the method still returns what was read so far, "" if
            // nothing.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
