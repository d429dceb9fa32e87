/*
 * Robolectric tests for the drop-down menu that opens from the arrow on a WebActivity showing the
 * presale rules page. rulesPage starts the screen. openMenu taps the arrow, drains the main
 * looper, takes the newest PopupWindow and lays out its content, so the RecyclerView has child
 * rows that title and badge can read by index. The preferences written with SPUtils before
 * rulesPage decide what the menu shows, and Server.reset runs before each test.
 */
package com.cyrevex.www.raltadex.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.activity.WebActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "more" menu on a screen that has it: the presale rules page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DropMenuTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
    }

    /**
     * Builds an intent with a page name and a url extra, and drives the activity through create,
     * start and resume with setup(), so the returned screen is already showing.
     */
    private static WebActivity rulesPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("name", "预售规则").putExtra("url", "https://web.store.example/presell/rules");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static RecyclerView openMenu(WebActivity screen) {
        Views.tapArt(screen.getWindow().getDecorView(), R.id.iv_xiala);
        // Idling the main looper runs whatever the tap queued, so the popup is showing before
        // getLatestPopupWindow is read and asserted.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Measuring at exactly 720 px wide with unbounded height, then laying out, gives the
        // RecyclerView its child rows; without this, the getChildAt calls in title and badge would
        // find nothing.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        return content.findViewById(R.id.menu_rv);
    }

    private static String title(RecyclerView menu, int row) {
        // The row argument is an index among laid-out children, not an adapter position; the two
        // match here because both rows fit on screen.
        return ((TextView) menu.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The badge wraps the row's icon, so it is the icon's sibling in the wrapper that takes its place. */
    private static BadgeView badge(RecyclerView menu, int row) {
        // Goes up from the icon to its parent and scans that parent's children for a BadgeView. It
        // returns null when there is none, which the guest test accepts.
        ViewGroup wrapper = (ViewGroup) menu.getChildAt(row).findViewById(R.id.img_icon).getParent();
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) wrapper.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theMenuShowsHomeAndMessagesWithTheUnreadCountAndLeadsThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored user_phone is what separates this test from the guest test. The unread count of
        // 150 is above 99, so the badge is expected to cap it as "99+".
        SPUtils.put(app, "user_phone", "13800000015");
        SPUtils.put(app, "no_read_count", 150);
        WebActivity screen = rulesPage();

        RecyclerView menu = openMenu(screen);
        assertEquals(2, menu.getChildCount());
        assertEquals("首页", title(menu, 0));
        assertEquals("消息", title(menu, 1));
        BadgeView badge = badge(menu, 1);
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        Views.tap(menu, "消息");
        // getNextStartedActivity consumes the intent it returns, so the later check sees only the
        // intent from the Home tap.
        assertEquals(MessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // openMenu runs again and lays out the newest popup, so the Home tap goes through a
        // freshly opened menu.
        Views.tap(openMenu(screen), "首页");
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home must carry data 0; the -1 default would show that the extra was missing.
        assertEquals(0, home.getIntExtra("data", -1));
    }

    @Test
    public void aGuestSeesNoCountAndMessagesAskForALogin() throws Exception {
        // Only an unread count is stored and no user_phone, so the screen treats the user as a
        // guest.
        SPUtils.put(RuntimeEnvironment.getApplication(), "no_read_count", 5);
        WebActivity screen = rulesPage();

        RecyclerView menu = openMenu(screen);
        BadgeView badge = badge(menu, 1);
        // Passes if the badge is missing, hidden or empty, since any of these shows no count.
        assertTrue(badge == null || badge.getVisibility() != View.VISIBLE || badge.getText().length() == 0);

        Views.tap(menu, "消息");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
