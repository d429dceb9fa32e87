/*
 * Local replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves. This project calls
 * the 3.x OptionsPickerView.Builder and the 4.x TimePickerBuilder; both are written here from those calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Date and time columns (those switched on by setType), starting at the current time clamped to
 * the builder's range; the year column runs from the range's first year to its last. Fields without a column keep the current time's value.
 * Submit reports the picked date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final boolean centerLabel;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** Value shown at index 0 of each wheel. */
    private final int[] firstValue = new int[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        listener = builder.listener;
        centerLabel = builder.centerLabel;
        btnCancel.setText(builder.cancelText);
        btnSubmit.setText(builder.submitText);
        if (builder.submitColor != null) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != null) {
            btnCancel.setTextColor(builder.cancelColor);
        }
        start = builder.startDate;
        end = builder.endDate;
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            wheels[i] = addColumn();
            if (centerLabel) {
                TextView unit = new TextView(context);
                unit.setText(UNITS[i]);
                columns.addView(unit);
            }
            final int field = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = firstValue[field] + newVal - (FIELDS[field] == Calendar.MONTH ? 1 : 0);
                    if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
                        // The day is kept unless the new month is shorter, as 31 March to February.
                        int day = selected.get(Calendar.DAY_OF_MONTH);
                        selected.set(Calendar.DAY_OF_MONTH, 1);
                        selected.set(FIELDS[field], value);
                        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        selected.set(FIELDS[field], value);
                    }
                    refreshWheels();
                }
            });
        }
        refreshWheels();
    }

    /**
     * Refills every wheel for the current selection; the day column follows the month's length.
     */
    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = field == Calendar.YEAR && start != null ? start.get(field) : selected.getActualMinimum(field) + offset;
            int max = field == Calendar.YEAR && end != null ? end.get(field) : selected.getActualMaximum(field) + offset;
            int value = Math.max(min, Math.min(selected.get(field) + offset, max));
            selected.set(field, value - offset);
            if (wheels[i] == null) {
                continue;
            }
            firstValue[i] = min;
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                labels[v - min] = centerLabel ? String.valueOf(v) : v + UNITS[i];
            }
            setColumnValues(wheels[i], labels, value - min);
        }
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(selected.getTime(), v);
    }
}
