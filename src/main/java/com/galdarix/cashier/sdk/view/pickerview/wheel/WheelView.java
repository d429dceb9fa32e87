package com.galdarix.cashier.sdk.view.pickerview.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galdarix.cashier.sdk.view.pickerview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel: the item views of a {@link WheelViewAdapter} stacked in a column, the current
 * item in the middle between two lines, a few neighbours above and below. Dragging or flinging
 * turns the wheel; when it stops it settles on the item nearest the middle. Listeners hear about
 * each change of the current item, the start and end of scrolling, and taps on items.
 */
public class WheelView extends View {

    /** Duration of the settling move, in ms. */
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight = 0;

    /** How far the wheel is turned away from currentItem, in px; positive shows earlier items. */
    private int scrollingOffset;
    private boolean isScrollingPerformed;

    /** The item views around the current item, laid out in a column and drawn by this view. */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private final List<View> recycled = new LinkedList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollY;
    /** true while the scroller runs a fling or the settling move. */
    private boolean scrollerRunning;
    /** true while the scroller runs the settling move rather than a fling. */
    private boolean settling;

    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                settling = false;
                scrollerRunning = true;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isScrollingPerformed || getItemHeight() == 0) {
                    return false;
                }
                // Items are counted from the middle one: a tap one item below it is index + 1.
                int distance = (int) e.getY() - getHeight() / 2;
                int items = (distance + (distance > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
                int index = currentItem + items;
                if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * @param count how many items show at once, the current one included (odd numbers keep it in
     *              the middle)
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item, clamped to the adapter's range; the changing listeners hear of
     * it when it differs from the current one.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollerRunning = false;
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * The adapter's data changed: keeps the current item within the new range and redraws.
     */
    private void invalidateWheel() {
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            scrollingOffset = 0;
            changeCurrentItem(viewAdapter.getItemsCount() - 1);
        }
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Turns the wheel by delta px. Each full item height passed makes the next item current; the
     * wheel cannot be turned past its first or last item.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || height == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        int offset = scrollingOffset;
        changeCurrentItem(pos);
        scrollingOffset = offset - count * height;
        if ((pos == 0 && scrollingOffset > 0) || (pos == itemsCount - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * Starts the move onto the item nearest the middle, or ends the scrolling when the wheel
     * already rests on one.
     */
    private void settle() {
        int height = getItemHeight();
        int distance = -scrollingOffset;
        if (scrollingOffset > height / 2) {
            distance = height - scrollingOffset;
        } else if (scrollingOffset < -height / 2) {
            distance = -height - scrollingOffset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        settling = true;
        scrollerRunning = true;
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scrollerRunning) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
        }
        if (scroller.isFinished()) {
            scrollerRunning = false;
            if (settling) {
                settling = false;
                finishScrolling();
            } else {
                settle();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger on the wheel stops a fling or settling move where it is.
                scroller.forceFinished(true);
                scrollerRunning = false;
                settling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && isScrollingPerformed && !scrollerRunning) {
            // Released without a fling: settle at once.
            settle();
        }
        return true;
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        return getHeight() / Math.max(visibleItems, 1);
    }

    /**
     * Puts the item views from one above to one below the visible range into itemsLayout,
     * reusing the views it held before, and measures them at the given width.
     */
    private void buildItems(int width) {
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int index = firstItem; index <= currentItem + half; index++) {
            View cached = recycled.isEmpty() ? null : recycled.remove(0);
            View view = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, cached, itemsLayout)
                    : viewAdapter.getEmptyItem(cached, itemsLayout);
            if (view != null) {
                itemsLayout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        itemsLayout.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems(getWidth());
        int height = getItemHeight();
        int middle = getHeight() / 2;
        // The current item's top goes to the middle less half an item, moved by the turn.
        canvas.save();
        canvas.translate(0, middle - height / 2 - (currentItem - firstItem) * height + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        canvas.drawLine(0, middle - height / 2, getWidth(), middle - height / 2, linePaint);
        canvas.drawLine(0, middle + height / 2, getWidth(), middle + height / 2, linePaint);
    }
}
