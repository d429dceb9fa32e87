package com.cyrevex.www.raltadex;

import android.app.Activity;
import android.view.View;

/**
 * Test help: taps the mall's controls as a user does. The bottom bar's words are looked for in the bar alone, as
 * the pages above it (all four stay laid out in the pager) show words of their own.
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
}
