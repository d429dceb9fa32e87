/*
 * Robolectric tests for FlyBanner's automatic paging and its tap reporting. setUp puts a new
 * banner, sized 480 by 240, inside a FrameLayout that becomes an Activity's content. pager()
 * reaches the ViewPager the banner holds as its first child. Auto-advance is driven by idling the
 * main looper for simulated time. The tap test lays the banner out by hand so that shownPage can
 * find the page lined up with the pager's scroll offset.
 */
package com.cyrevex.www.raltadex.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The banners advance on their own unless BannerDetailsActivity turns that off, and a tap opens
 * what belongs to the tapped image's index (Home2Fragment, MainFragment, CommodityDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FlyBannerTest {

    private Activity activity;
    private FlyBanner banner;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new FlyBanner(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(banner, new ViewGroup.LayoutParams(480, 240));
        activity.setContentView(root);
    }

    private ViewPager pager() {
        return (ViewPager) banner.getChildAt(0);
    }

    @Test
    public void advancesToTheNextImageAndBackToTheFirst() {
        // With two images, the expected sequence 0, 1, 0 checks both the step forward and the wrap
        // back to the first image.
        banner.setImagesUrl(Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg"), 1);
        assertEquals(0, pager().getCurrentItem());
        // Each 3 s idle of looper time is expected to cover one auto-play step.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager().getCurrentItem());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void staysOnTheImageWhenAutoPlayIsOff() {
        // Auto-play is switched off before the images are set, and even 10 s of idling must leave
        // the pager on item 0.
        banner.setmAutoPlayAble(false);
        banner.setImagesUrl(Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg"), 0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void aTapReportsTheShownImagesIndex() {
        final int[] clicked = {-1};
        banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }
        });
        banner.setmAutoPlayAble(false);
        banner.setImages(Arrays.asList(android.R.drawable.star_on, android.R.drawable.star_off, android.R.drawable.star_big_on));
        // Jumps to the last of the three images without animation, and idling then runs what that
        // jump queued, before layout happens.
        pager().setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at the banner's 480 by 240 gives the pages their positions,
        // which shownPage compares with scrollX.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 240);
        assertEquals(2, pager().getCurrentItem());
        shownPage().performClick();
        // The listener must receive 2, the index of the image being shown.
        assertEquals(2, clicked[0]);
    }

    /**
     * The pager keeps the pages next to the current one too; the shown one starts where the pager
     * is scrolled to.
     */
    private View shownPage() {
        // For example, at item 2 with 480 px pages and no page margin, both scrollX and the shown
        // page's left edge are 960.
        ViewPager pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // Fails when no child lines up with the scroll offset, for example when layout has not
        // run.
        throw new AssertionError("no page shown");
    }
}
