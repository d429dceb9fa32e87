/*
 * Builds a bottom-sheet time picker whose layout is made in code rather than from XML. The Builder
 * fills a PickerConfig and passes it to the dialog through initialize(), before the system calls
 * onCreateDialog. initView then creates the wheels, each backed by a NumericAdapter that reads
 * colour and size from that config. The day adapter is tied to the year and month wheels, so its
 * range follows the picked month. On confirm, the positions of all five wheels are turned back
 * into field values, and the callback receives them as a single millisecond value.
 */
package com.galdarix.cashier.sdk.view.pickerview;

import android.app.Dialog;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.cashier.sdk.view.pickerview.adapters.WheelViewAdapter;
import com.galdarix.cashier.sdk.view.pickerview.config.PickerConfig;
import com.galdarix.cashier.sdk.view.pickerview.data.Type;
import com.galdarix.cashier.sdk.view.pickerview.data.WheelCalendar;
import com.galdarix.cashier.sdk.view.pickerview.listener.OnDateSetListener;
import com.galdarix.cashier.sdk.view.pickerview.utils.PickerContants;
import com.galdarix.cashier.sdk.view.pickerview.utils.Utils;
import com.galdarix.cashier.sdk.view.pickerview.wheel.OnWheelChangedListener;
import com.galdarix.cashier.sdk.view.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * A time picker at the bottom of the screen: one wheel per time field that the Type names
 * (year, month, day, hour, minute), a cancel and a confirm button. It opens on the current time;
 * confirm hands the picked time, in milliseconds, to the callback and closes the picker. Years run
 * from PickerContants.DEFAULT_MIN_YEAR over YEAR_COUNT years; the day wheel follows the length of
 * the picked month.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    private PickerConfig mPickerConfig;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView minute;
    private NumericAdapter mDayAdapter;
    private TextView mTvCancel;
    private TextView mTvSure;

    private void initialize(PickerConfig config) {
        mPickerConfig = config;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mPickerConfig == null) {
            // Recreated by the system without the Builder: its type and callback are lost, so the
            // picker builds on the default settings and closes; the caller's screen opens it again.
            mPickerConfig = new PickerConfig();
            dismissAllowingStateLoss();
        }
        // Cancel and outside-touch dismissal both close the picker without calling the callback.
        // Only the confirm button in onClick reports a time.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        Window window = dialog.getWindow();
        // The window is pinned to the bottom edge and set to full width after setContentView, so
        // the sheet spans the screen and is only as tall as the bar plus the wheels.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private View initView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = barButton("取消");
        mTvSure = barButton("确定");
        bar.addView(mTvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // An empty view with weight 1 takes up the spare width, which pushes cancel to the left
        // end and confirm to the right end.
        bar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(mTvSure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        WheelCalendar now = mPickerConfig.mCurrentCalendar;
        int minYear = PickerContants.DEFAULT_MIN_YEAR;
        // Each wheel's start index is the value minus that wheel's minimum, so the minimum value
        // sits at index 0. currentYear(), currentMonth() and getCurrentMillSeconds add the minimum
        // back when reading.
        year = wheel(wheels, new NumericAdapter(minYear, minYear + PickerContants.YEAR_COUNT - 1, "年"), now.year - minYear);
        month = wheel(wheels, new NumericAdapter(PickerContants.MIN_MONTH, PickerContants.MAX_MONTH, "月"), now.month - PickerContants.MIN_MONTH);
        // The year and month wheels must exist before this line, because maxDay() reads their
        // current items. Moving this line above them would dereference null wheels.
        mDayAdapter = new NumericAdapter(PickerContants.MIN_DAY, maxDay(), "日");
        day = wheel(wheels, mDayAdapter, now.day - PickerContants.MIN_DAY);
        hour = wheel(wheels, new NumericAdapter(PickerContants.MIN_HOUR, PickerContants.MAX_HOUR, "时"), now.hour - PickerContants.MIN_HOUR);
        minute = wheel(wheels, new NumericAdapter(PickerContants.MIN_MINUTE, PickerContants.MAX_MINUTE, "分"), now.minute - PickerContants.MIN_MINUTE);
        root.addView(wheels);

        // A different year or month can change the number of days.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // setMax only notifies observers when the count actually changes. For example,
                // moving from a 31-day month to February 2023 turns the maximum from 31 into 28
                // and triggers a refresh. Moving between two 31-day months leaves it unchanged.
                mDayAdapter.setMax(maxDay());
            }
        };
        year.addChangingListener(dayUpdater);
        month.addChangingListener(dayUpdater);

        // Hiding a wheel does not remove it. A hidden wheel keeps the start position set from
        // mCurrentCalendar, and getCurrentMillSeconds still reads it.
        switch (mPickerConfig.mType) {
            case YEAR_MONTH_DAY:
                Utils.hideViews(hour, minute);
                break;
            case HOURS_MINS:
                Utils.hideViews(year, month, day);
                break;
            case MONTH_DAY_HOUR_MIN:
                Utils.hideViews(year);
                break;
            case YEAR_MONTH:
                Utils.hideViews(day, hour, minute);
                break;
            case YEAR:
                Utils.hideViews(month, day, hour, minute);
                break;
            case ALL:
            default:
                break;
        }
        return root;
    }

    private TextView barButton(String text) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // This reads mPickerConfig, so it must run after the null check in onCreateDialog. Every
        // bar button uses the dialog itself as its click listener.
        button.setTextColor(mPickerConfig.mWheelTVColor);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setOnClickListener(this);
        return button;
    }

    private WheelView wheel(LinearLayout parent, NumericAdapter adapter, int currentItem) {
        WheelView wheel = new WheelView(getActivity());
        // The config has to be set before the adapter is attached. itemView dereferences config
        // for colour and text size whenever it builds a new row.
        adapter.setConfig(mPickerConfig);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(currentItem);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int currentYear() {
        return PickerContants.DEFAULT_MIN_YEAR + year.getCurrentItem();
    }

    private int currentMonth() {
        return PickerContants.MIN_MONTH + month.getCurrentItem();
    }

    /**
     * The number of days of the month the year and month wheels show.
     */
    private int maxDay() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops any leftover fields, and setting the day to 1 keeps the date inside the
        // chosen month. getActualMaximum then returns that month's length. For example,
        // currentYear() 2024 with currentMonth() 2 gives Calendar month index 1, which yields 29.
        calendar.clear();
        calendar.set(currentYear(), currentMonth() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The picked time. Fields whose wheels are hidden keep the values the picker opened with.
     */
    private long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the result always falls on a whole
        // minute. The fields are interpreted in the default time zone that Calendar.getInstance
        // uses.
        calendar.clear();
        calendar.set(Calendar.YEAR, currentYear());
        calendar.set(Calendar.MONTH, currentMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, PickerContants.MIN_DAY + day.getCurrentItem());
        calendar.set(Calendar.HOUR_OF_DAY, PickerContants.MIN_HOUR + hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, PickerContants.MIN_MINUTE + minute.getCurrentItem());
        return calendar.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses the picker. The time is computed and sent only for the confirm
        // button, and only when a callback was set.
        if (v == mTvSure && mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    public static class Builder {
        /**
         * Each Builder holds exactly one PickerConfig, and build() hands that same object to every
         * dialog it creates. Setters called after build() therefore also change dialogs that were
         * already built.
         */
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            // The config travels through a field rather than fragment arguments. That is why
            // onCreateDialog finds it null after the system recreates the fragment.
            dialog.initialize(mPickerConfig);
            return dialog;
        }
    }

    /**
     * The numbers from min to max as wheel items, each followed by its unit, e.g. "05月". Years keep
     * all four digits.
     */
    private static class NumericAdapter implements WheelViewAdapter {
        private final int min;
        private int max;
        private final String unit;
        private PickerConfig config;
        /**
         * Observers registered through registerDataSetObserver are notified only from setMax. No
         * other member changes the items.
         */
        private final DataSetObservable observable = new DataSetObservable();

        NumericAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        void setMax(int max) {
            if (this.max != max) {
                this.max = max;
                observable.notifyChanged();
            }
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive of both ends. For example, min 1 and max 28 give 28 items.
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            TextView view = itemView(cachedView, parent);
            view.setText(String.format(PickerContants.FORMAT, min + index) + unit);
            return view;
        }

        @Override
        public View getEmptyItem(View cachedView, ViewGroup parent) {
            TextView view = itemView(cachedView, parent);
            view.setText("");
            return view;
        }

        private TextView itemView(View cachedView, ViewGroup parent) {
            // A cached TextView is reused as is and keeps the styling it got when it was first
            // created. Only its text is replaced by the caller.
            if (cachedView instanceof TextView) {
                return (TextView) cachedView;
            }
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            // This depends on setConfig having been called. A NumericAdapter whose config was
            // never set would fail here the first time it creates a row.
            view.setTextColor(config.mWheelTVColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.mWheelTVSize);
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setSingleLine(true);
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        @Override
        public PickerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PickerConfig config) {
            this.config = config;
        }
    }
}
