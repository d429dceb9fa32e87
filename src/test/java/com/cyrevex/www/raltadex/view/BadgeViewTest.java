/*
 * Checks that BadgeView's visibility follows its text and hide-on-null flag, and how it attaches
 * to a target view and moves to a new one.
 */
package com.cyrevex.www.raltadex.view;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The unread badges (messages, order states) are set as the screens do it: the text ("0", a count
 * or "99+") and then setHideOnNull(count <= 0).
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void zeroCountHidesTheBadgeAndAPositiveCountShowsIt() {
        BadgeView badge = new BadgeView(app);
        badge.setText("0");
        badge.setHideOnNull(true);
        // With text "0" and the flag set, the badge is GONE. The steps that follow show it turning
        // VISIBLE for a positive count and GONE again, so the change works in both directions.
        assertEquals(View.GONE, badge.getVisibility());

        badge.setText("99+");
        badge.setHideOnNull(false);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99+", badge.getText().toString());

        badge.setText("0");
        badge.setHideOnNull(true);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void badgeSitsOverTheTargetInTheTargetsPlaceAndMovesWithANewTarget() {
        LinearLayout row = new LinearLayout(app);
        ImageView first = new ImageView(app);
        ImageView second = new ImageView(app);
        row.addView(new View(app));
        row.addView(first, new LinearLayout.LayoutParams(40, 40));
        row.addView(second);

        BadgeView badge = new BadgeView(app);
        // setTargetView puts a container at the target's place in the row, holding both the target
        // and the badge.
        badge.setTargetView(first);

        ViewGroup container = (ViewGroup) row.getChildAt(1);
        assertEquals(3, row.getChildCount());
        assertSame(container, first.getParent());
        assertSame(container, badge.getParent());
        // The row still has three children. The container sits at the target's index 1 and takes
        // its layout params, with width 40.
        assertEquals(40, container.getLayoutParams().width);

        // DropMenu re-attaches the same badge to whichever icon binds its row
        badge.setTargetView(second);
        // The badge leaves the old container, which keeps only the first icon, and joins the
        // second icon's parent.
        assertSame(second.getParent(), badge.getParent());
        assertEquals(1, container.getChildCount());
    }
}
