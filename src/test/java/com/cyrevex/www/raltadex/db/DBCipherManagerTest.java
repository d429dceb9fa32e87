package com.cyrevex.www.raltadex.db;

import com.cyrevex.www.raltadex.model.MqttMessageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The MQTT message store that MqttAndroidManager reads its highest message id from: the first row
 * of the first page is the message with the highest id, whatever order the messages came in.
 */
@RunWith(RobolectricTestRunner.class)
public class DBCipherManagerTest {

    private static String message(double messageId, String text) throws Exception {
        return new JSONObject()
                .put("MessageID", messageId)
                .put("MessageBody", new JSONObject().put("Type", "Text").put("Text", text))
                .toString();
    }

    @Test
    public void firstPageStartsWithTheHighestMessageId() throws Exception {
        DBCipherManager manager = DBCipherManager.getInstance(RuntimeEnvironment.getApplication(), "13800000000");
        manager.insertData(message(3, "three"), 3);
        manager.insertData(message(9, "nine"), 9);
        manager.insertData(message(5, "five"), 5);

        List<Map<String, MqttMessageModel>> page = manager.queryPageData(0, 1);
        assertEquals(1, page.size());
        MqttMessageModel latest = page.get(0).get("message");
        assertEquals(9.0, latest.getMessageID(), 0);
        assertEquals("nine", latest.getMessageBody().getText());
        assertEquals(1, manager.queryDataCount(5));
    }
}
