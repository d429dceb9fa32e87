/*
 * Checks queries of ChatDBManager and ChatNativeDBManager on a real SQLite database under
 * Robolectric. Each test takes the singleton, calls init with its own name before inserting, and
 * then checks the result of one query. The chat and ids helpers build beans and read their ids
 * back.
 */
package com.cyrevex.www.raltadex.db;

import com.cyrevex.www.raltadex.bean.ChatBean;
import com.cyrevex.www.raltadex.bean.ChatNativeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The greenDAO chat stores of ChatController, on a real SQLite database: the newest stored message,
 * a history page newest first, and this client's own messages outside a page oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreQueriesTest {

    /**
     * Sets only the id and message; no other field of ChatBean is needed by these queries.
     */
    private static ChatBean chat(long id, String message) {
        ChatBean bean = new ChatBean();
        bean.setId(id);
        bean.setMessage(message);
        return bean;
    }

    private static List<Long> ids(List<ChatBean> list) {
        List<Long> ids = new ArrayList<>();
        for (ChatBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void lastDataIsTheHighestMessageIdAndARepeatedIdReplacesTheRow() {
        ChatDBManager manager = ChatDBManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "chat_last");
        manager.insert(chat(3, "three"));
        manager.insert(chat(7, "seven"));
        manager.insert(chat(5, "five"));
        // A second insert under id 7 leaves one row for 7 holding the later message, so the newest
        // row is "seven again" and there is still only one.
        manager.insert(chat(7, "seven again"));

        List<ChatBean> last = manager.queryLastData();
        assertEquals(1, last.size());
        assertEquals(Long.valueOf(7), last.get(0).getId());
        assertEquals("seven again", last.get(0).getMessage());
    }

    @Test
    public void betweenGivesThePageNewestFirst() {
        ChatDBManager manager = ChatDBManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "chat_between");
        for (long id : new long[]{4, 1, 6, 2, 5, 3}) {
            manager.insert(chat(id, "m" + id));
        }

        // Ids 1 to 6 are inserted out of order; queryBetween(5, 2) returns 5, 4, 3, 2, both bounds
        // included, sorted descending, with 1 and 6 left out.
        assertEquals(java.util.Arrays.asList(5L, 4L, 3L, 2L), ids(manager.queryBetween(5, 2)));
    }

    @Test
    public void ownMessagesOutsideThePageComeOldestFirstAndKeepSharedIds() {
        ChatNativeDBManager manager = ChatNativeDBManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "chat_native");
        // Two sends under the same highest known id are both kept.
        for (long id : new long[]{9, 3, 5, 2, 3, 7}) {
            manager.insert(new ChatNativeBean(id, "n" + id));
        }

        List<Long> ids = new ArrayList<>();
        // From ids 9, 3, 5, 2, 3, 7, queryBetween(3, 6) drops 5 and returns 2, 3, 3, 7, 9
        // ascending, keeping both rows with id 3.
        for (ChatNativeBean bean : manager.queryBetween(3, 6)) {
            ids.add(bean.getMessageId());
        }
        assertEquals(java.util.Arrays.asList(2L, 3L, 3L, 7L, 9L), ids);
    }
}
