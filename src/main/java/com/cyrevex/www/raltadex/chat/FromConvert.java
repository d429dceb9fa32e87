/*
 * Builds one Gson instance at construction and keeps it in a private field.
 */
package com.cyrevex.www.raltadex.chat;

import com.google.gson.Gson;

public class FromConvert {
    private Gson gson;

    public FromConvert(){
        gson =new Gson();
    }

}
