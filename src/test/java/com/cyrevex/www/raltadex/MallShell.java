package com.cyrevex.www.raltadex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test help: taps the mall's controls as a user does. The bottom bar's words are looked for in the bar alone, as
 * the pages above it (all four stay laid out in the pager) show words of their own; an art-only control is tapped
 * only when it shows, with its art and a size to tap.
 */
public final class MallShell {

    private MallShell() {
    }

    /** Taps the main screen's bottom-bar button that shows word. */
    public static View tab(Activity main, String word) {
        return Views.tap((View) main.findViewById(R.id.btn_main).getParent(), word);
    }

    /** The home page, the first of the main screen's pages. */
    public static View home(Activity main) throws Exception {
        java.util.List<android.support.v4.app.Fragment> pages = Views.field(main, "fragmentList");
        return pages.get(0).getView();
    }

    /** Taps the control under root that shows only art: it must show, with its art and a size to tap. */
    public static View tapArt(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        for (View shown = view; shown != root; shown = (View) shown.getParent()) {
            assertEquals("shown", View.VISIBLE, shown.getVisibility());
        }
        android.graphics.drawable.Drawable art = ((ImageView) view).getDrawable();
        assertNotNull("its art", art);
        ViewGroup.LayoutParams size = view.getLayoutParams();
        assertTrue("a size to tap", tappable(view, size.width, Math.max(view.getWidth(), art.getIntrinsicWidth()))
                && tappable(view, size.height, Math.max(view.getHeight(), art.getIntrinsicHeight())));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    /** A side fills its parent, or is at least 40 dp: as set, or (wrapping its art) as laid out or as the art's own size. */
    private static boolean tappable(View view, int side, int wrapped) {
        int least = Math.round(40 * view.getResources().getDisplayMetrics().density);
        return side == ViewGroup.LayoutParams.MATCH_PARENT || side >= least
                || side == ViewGroup.LayoutParams.WRAP_CONTENT && wrapped >= least;
    }
}
