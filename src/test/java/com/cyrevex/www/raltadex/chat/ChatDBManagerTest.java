package com.cyrevex.www.raltadex.chat;

import com.cyrevex.www.raltadex.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The chat list and history that MessageActivity and ChatRoomPresenter read, filled through
 * handleMessage as MQTT delivers messages. ChatDBManager is a process-wide singleton holding the
 * DAOs of the first application, so everything runs in one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatDBManagerTest {

    private static String message(double messageId, long timestamp, String from, String text) throws Exception {
        return new JSONObject()
                .put("MessageId", "uuid-" + messageId)
                .put("MessageID", messageId)
                .put("Timestamp", timestamp)
                .put("MessageType", "chatroom")
                .put("From", new JSONObject().put("ClientID", from).put("UserId", "2").put("DisplayName", "two"))
                .put("MessageBody", new JSONObject().put("Type", "Text").put("Text", text))
                .toString();
    }

    @Test
    public void chatListKeepsEachRoomsLatestMessageAndUnreadCountAndHistoryComesNewestFirst() throws Exception {
        ChatDBManager manager = ChatDBManager.getInstance();
        // The singleton keeps the DAOs of the application that first made it; an earlier test's
        // application is gone, so hand it this application's DAOs, as one process would have.
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        for (java.lang.reflect.Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    field.setAccessible(true);
                    field.set(manager, dao);
                }
            }
        }
        manager.init(RuntimeEnvironment.getApplication(), "user/1");

        manager.handleMessage("chatroom/roomA", message(1, 100, "user/2", "a1"));
        manager.handleMessage("chatroom/roomB", message(1, 300, "user/2", "b1"));
        manager.handleMessage("chatroom/roomA", message(2, 200, "user/2", "a2"));
        // A redelivered message neither adds to history nor to the unread count.
        manager.handleMessage("chatroom/roomA", message(2, 200, "user/2", "a2"));

        List<OBChatListBean> list = manager.getChatList("user/1");
        List<String> rooms = new ArrayList<>();
        for (OBChatListBean item : list) {
            rooms.add(item.getChatroomId());
        }
        assertEquals(java.util.Arrays.asList("roomB", "roomA"), rooms);
        OBChatListBean roomA = list.get(1);
        assertEquals("a2", roomA.getLastMessage());
        assertEquals(200, roomA.getLastTimestamp());
        assertEquals(2, roomA.getUnreadCount());

        manager.clearUnRead("roomA");
        assertEquals(0, manager.getChatList("user/1").get(1).getUnreadCount());

        for (int id = 3; id <= 6; id++) {
            manager.handleMessage("chatroom/roomA", message(id, 200 + id, "user/2", "a" + id));
        }
        List<Double> history = new ArrayList<>();
        for (HistoryBean bean : manager.getBetWeenHistory("roomA", 2, 5)) {
            history.add(bean.getMessageID());
        }
        assertEquals(java.util.Arrays.asList(5.0, 4.0, 3.0, 2.0), history);
    }
}
