package com.galdarix.cashier.sdk.view.pickerview.listener;

import com.galdarix.cashier.sdk.view.pickerview.TimePickerDialog;

/**
 * Receives the dialog and the chosen time, in milliseconds, when a date is set.
 */
public interface OnDateSetListener {
    /**
     * picker value change callback.
     *
     * @param timePickerView the TimePickerDialog
     * @param millseconds the value changed in millis
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
