package com.cyrevex.www.raltadex;

import android.app.Application;

import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Test help for the chat screens that talk to the HTTP stand-ins only: stores what a login stores for
 * user 16 (the SPUtils keys of LoginActivity) and sets the chat database's client "user/16", as the
 * login's MqttUtils.initMqtt does, without connecting to the broker (IMActivityTest covers MQTT).
 */
public final class ChatLogin {

    private ChatLogin() {
    }

    public static void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The chat singleton keeps the DAOs of the application that first made it; hand it this one's.
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) app).getDaoSession();
        for (Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    field.setAccessible(true);
                    field.set(ChatDBManager.getInstance(), dao);
                }
            }
        }
        SPUtils.put(app, "user_id", "16");
        SPUtils.put(app, "user_type", "1");
        SPUtils.put(app, "user_realName", "张三");
        SPUtils.put(app, "user_phone", "13800000016");
        ChatDBManager.getInstance().init(app, "user/16");
    }
}
