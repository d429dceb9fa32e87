/*
 * Builds a ChatView by hand and checks its title handling, and the keyboard states and size
 * changes it reports as its height changes. initModule runs after the children are added, and both
 * listeners are set before the first layout so they see every change. layout measures and places
 * the view at a fixed width and a given height, as the window does when the keyboard opens and
 * closes.
 */
package com.cyrevex.www.raltadex.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * ChatRoomActivity and IMFragment dismiss the input menu on KEYBOARD_STATE_INIT (-1), scroll to
 * the newest message on KEYBOARD_STATE_SHOW (-3), and size the menu from onSizeChanged.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {

    @Test
    public void reportsTheKeyboardFromItsHeightAndUsesTheLayoutsChildren() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatView chatView = new ChatView(activity);
        RelativeLayout titleContainer = new RelativeLayout(activity);
        // Each child carries the id of the matching part of the chat layout, so initModule can
        // bind them.
        titleContainer.setId(R.id.title_container);
        TextView title = new TextView(activity);
        title.setId(R.id.title_tv);
        titleContainer.addView(title);
        MessageList msgList = new MessageList(activity);
        msgList.setId(R.id.msg_list);
        ChatInputView chatInput = new ChatInputView(activity, null);
        chatInput.setId(R.id.chat_input);
        chatView.addView(titleContainer);
        // Height 0 with weight 1 gives the message list whatever height the title and input leave.
        chatView.addView(msgList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        chatView.addView(chatInput);
        chatView.initModule();

        chatView.setTitle("都市智造客服");
        chatView.isShowTitle(false);
        assertEquals("都市智造客服", title.getText().toString());
        // isShowTitle(false) hides the whole title container, not just the text.
        assertEquals(View.GONE, titleContainer.getVisibility());
        assertSame(chatInput, chatView.getChatInputView());

        final List<Integer> states = new ArrayList<>();
        final int[] keyHeight = {0};
        chatView.setKeyboardChangedListener(new ChatView.OnKeyboardChangedListener() {
            @Override
            public void onKeyBoardStateChanged(int state) {
                states.add(state);
            }
        });
        chatView.setOnSizeChangedListener(new ChatView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Each call overwrites the value, so only the last size change counts.
                keyHeight[0] = oldh - h;
            }
        });
        layout(chatView, 1800);   // first layout
        layout(chatView, 1100);   // the keyboard takes 700 px
        layout(chatView, 1800);   // and goes away
        // The first layout reports -1, shrinking from 1800 to 1100 reports -3, and growing back
        // reports -2.
        assertEquals("[-1, -3, -2]", states.toString());
        // The last change goes from 1100 to 1800, so oldh - h is 1100 - 1800 = -700. The shrink
        // before it gave 700.
        assertEquals(-700, keyHeight[0]);
    }

    private static void layout(View view, int height) {
        // Both specs are EXACTLY, so the view takes 1080 by the given height whatever its children
        // ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
