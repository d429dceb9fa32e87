package com.cyrevex.www.raltadex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test help: finds shown views by their text, as a user finds them. */
public final class Views {

    private Views() {
    }

    /** The first visible TextView under root whose text equals text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown text under root as a user would: the click goes to the nearest clickable view that holds
     * the text. Fails when no visible view shows that text.
     */
    public static View tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    /**
     * Taps the control under root that shows only art (its image or its background): it must show, with its art
     * and a size to tap; the tap goes to the nearest clickable view that holds it.
     */
    public static View tapArt(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no such control under root");
        }
        for (View shown = view; shown != root; shown = (View) shown.getParent()) {
            if (shown.getVisibility() != View.VISIBLE) {
                throw new AssertionError("not shown");
            }
        }
        android.graphics.drawable.Drawable art = view instanceof android.widget.ImageView
                && ((android.widget.ImageView) view).getDrawable() != null
                ? ((android.widget.ImageView) view).getDrawable() : view.getBackground();
        if (art == null) {
            throw new AssertionError("no art");
        }
        ViewGroup.LayoutParams size = view.getLayoutParams();
        if (!tappable(view, size.width, Math.max(view.getWidth(), art.getIntrinsicWidth()))
                || !tappable(view, size.height, Math.max(view.getHeight(), art.getIntrinsicHeight()))) {
            throw new AssertionError("no size to tap");
        }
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

    /** The nearest ancestor of view (or view itself) with the given id. */
    public static View ancestor(View view, int id) {
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The row of a list (the child of the RecyclerView or ListView) that holds view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The value of a private field of a screen, e.g. the popup it holds. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
