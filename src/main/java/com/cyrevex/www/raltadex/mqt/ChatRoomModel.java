/*
 * Carries out the chat room's outside work: photo settings for a TakePhoto instance, MQTT
 * publishing through the shared ChatManager, and HTTP GETs through OkGo whose results go to the
 * caller's Callback. It keeps no state of its own, so its methods can be called in any order.
 */
package com.cyrevex.www.raltadex.mqt;

import android.text.TextUtils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import raltadex.chat.ChatManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;

public class ChatRoomModel implements IModel {

    /**
     * Turns on compression with a maximum size of 52400 and without keeping the raw file. It
     * selects the library's own gallery with image correction, and returns the same instance it
     * was given.
     */
    public TakePhoto initTakePhoto(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(52400).enableReserveRaw(false)
                .create(), true);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }

    /**
     * Publishing is handed to the ChatManager singleton, and success or failure is reported
     * through listener.
     */
    public void sendMessage(String topic, byte[] payload, IMqttActionListener listener) {
        ChatManager.getInstance().publishMessage(topic, payload, listener);
    }

    public void loadFile(String path, Callback callback) {
        OkGo.get(path).execute(callback);
    }

    /**
     * A null or empty categoryBId sends the request with no CategoryBId parameter; any other value
     * is added as that query parameter.
     */
    public void loadConsultData(Callback callback, String categoryBId) {
        if (TextUtils.isEmpty(categoryBId)) {
            OkGo.get("http://api.store.example/app/advice").execute(callback);
        } else {
            OkGo.get("http://api.store.example/app/advice").params("CategoryBId", categoryBId).execute(callback);
        }
    }
}
