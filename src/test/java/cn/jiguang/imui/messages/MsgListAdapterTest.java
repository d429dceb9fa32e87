/*
 * Checks under Robolectric how MsgListAdapter orders, shows and removes messages inside a
 * MessageList. setUp puts a fresh list and adapter into a real activity before each test. The
 * tests feed messages through addToStart, addToEnd and delete, then read the adapter's count and
 * list, or the laid-out item views through itemAt, comparing their text and vertical positions.
 */
package cn.jiguang.imui.messages;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.model.MyMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgListAdapterTest {

    private MessageList list;
    private MsgListAdapter<MyMessage> adapter;

    @Before
    public void setUp() {
        // setup drives the activity through creation to resume, so the list is attached to a
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new MessageList(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(720, 1280));
        // A loader that does nothing, so no image work runs during the tests.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string, String userId) {
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
            }
        };
        adapter = new MsgListAdapter<>("0", new MsgListAdapter.HoldersConfig(), imageLoader);
        list.setAdapter(adapter);
    }

    private View itemAt(int position) {
        // No frame pass runs on its own here, so the list is measured and laid out at the size set
        // in setUp before each lookup; this also picks up changes made since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSentTextMessageIsShownAtTheBottomBelowTheOlderOne() {
        adapter.addToStart(new MyMessage("older", IMessage.MessageType.RECEIVE_TEXT), true);
        adapter.addToStart(new MyMessage("hello", IMessage.MessageType.SEND_TEXT), true);

        View newest = itemAt(0);
        View older = itemAt(1);
        assertEquals("hello", ((TextView) newest.findViewById(R.id.imui_tv_msgitem_message)).getText().toString());
        assertEquals("older", ((TextView) older.findViewById(R.id.imui_tv_msgitem_message)).getText().toString());
        // A larger top means lower on screen: the newest message, at position 0, sits below the
        // older one.
        assertTrue(newest.getTop() > older.getTop());
        assertEquals("hello", adapter.getMessageList().get(0).getText());
    }

    @Test
    public void aReceivedFileMessageShowsTheFileNameAndSize() {
        // The message text carries backslashes before the slash, yet the test expects the name to
        // be shown without them.
        MyMessage message = new MyMessage("{\"FileName\":\"a\\\\/b.pdf\",\"FileSize\":\"12KB\"}",
                IMessage.MessageType.RECEIVE_FILE);
        adapter.addToStart(message, true);

        View item = itemAt(0);
        assertEquals("a/b.pdf", ((TextView) item.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("12KB", ((TextView) item.findViewById(R.id.aurora_tv_file_size)).getText().toString());
    }

    @Test
    public void olderHistoryGoesAboveAndADeletedMessageLeaves() {
        MyMessage newest = new MyMessage("new", IMessage.MessageType.SEND_TEXT);
        adapter.addToStart(newest, true);
        MyMessage old1 = new MyMessage("old1", IMessage.MessageType.RECEIVE_TEXT);
        MyMessage old2 = new MyMessage("old2", IMessage.MessageType.RECEIVE_TEXT);
        adapter.addToEnd(java.util.Arrays.asList(old1, old2), false, true);

        assertEquals(3, adapter.getItemCount());
        // Messages added with addToEnd take the higher positions and appear above the newest one.
        assertTrue(itemAt(2).getTop() < itemAt(0).getTop());

        adapter.delete(old1);
        assertEquals(2, adapter.getItemCount());
        // After the deletion, the remaining older message moves up to position 1.
        assertEquals("old2", ((TextView) itemAt(1).findViewById(R.id.imui_tv_msgitem_message)).getText().toString());
    }
}
