/*
 * Local replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves. This project calls
 * the 3.x OptionsPickerView.Builder and the 4.x TimePickerBuilder; both are written here from those calls.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked option columns: the second column lists options2.get(first index) and the
 * third options3.get(first index).get(second index). Submit reports the three indices (0 for
 * columns not in use). Items implementing IPickerViewData show getPickerViewText(), others toString().
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final boolean[] cyclic;
    private final int textColorCenter;
    private final int contentTextSize;

    /**
     * The columns here are the platform NumberPicker, so scrolling, wrapping and text drawing
     * follow that widget; the library draws its own WheelView columns instead.
     */
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        cyclic = builder.cyclic;
        textColorCenter = builder.textColorCenter;
        contentTextSize = builder.contentTextSize;
        tvTitle.setText(builder.titleText);
        if (builder.submitColor != null) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != null) {
            btnCancel.setTextColor(builder.cancelColor);
        }
        if (builder.dividerColor != null) {
            divider.setBackgroundColor(builder.dividerColor);
        }
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        columns.removeAllViews();
        wheel1 = newWheel(0);
        wheel2 = options2 != null ? newWheel(1) : null;
        wheel3 = options3 != null ? newWheel(2) : null;
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    fillWheel2(0);
                }
                fillWheel3(0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(relink);
        }
        setColumnValues(wheel1, labels(options1), 0);
        fillWheel2(0);
        fillWheel3(0);
    }

    private NumberPicker newWheel(int column) {
        NumberPicker wheel = addColumn();
        wheel.setWrapSelectorWheel(cyclic[column]);
        if (textColorCenter != 0) {
            wheel.setTextColor(textColorCenter);
        }
        if (contentTextSize > 0) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private void fillWheel2(int index) {
        if (wheel2 != null) {
            setColumnValues(wheel2, labels(child(options2, wheel1.getValue())), index);
            wheel2.setWrapSelectorWheel(cyclic[1]);
        }
    }

    private void fillWheel3(int index) {
        if (wheel3 != null) {
            setColumnValues(wheel3, labels(child(child(options3, wheel1.getValue()), wheel2.getValue())), index);
            wheel3.setWrapSelectorWheel(cyclic[2]);
        }
    }

    private static List<?> child(List<?> list, int index) {
        if (list == null || index >= list.size()) {
            return Collections.emptyList();
        }
        return (List<?>) list.get(index);
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }

    @Override
    protected void onSubmit(View v) {
        // A picker that was given no options reports index 0.
        listener.onOptionsSelect(wheel1 != null ? wheel1.getValue() : 0,
                wheel2 != null ? wheel2.getValue() : 0,
                wheel3 != null ? wheel3.getValue() : 0, v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private Integer submitColor;
        private Integer cancelColor;
        private Integer dividerColor;
        private int textColorCenter;
        private int contentTextSize;
        private boolean[] cyclic = {false, false, false};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * Colour of the line between the button bar and the columns.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Size of the column text, in sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Whether each column wraps around from its last option to its first.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
