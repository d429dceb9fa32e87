package com.galdarix.cashier.sdk.view.pickerview.config;

import com.galdarix.cashier.sdk.view.pickerview.data.Type;
import com.galdarix.cashier.sdk.view.pickerview.data.WheelCalendar;
import com.galdarix.cashier.sdk.view.pickerview.listener.OnDateSetListener;

/**
 * Settings of one TimePickerDialog, filled by its Builder and read by the dialog and by the
 * adapters of its wheels.
 */
public class PickerConfig {

    /** Which time fields the picker offers. */
    public Type mType = Type.ALL;

    /** Told the picked time when the user confirms. */
    public OnDateSetListener mCallBack;

    /** The time selected when the picker opens: now. */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());

    /** Text colour of the wheel items (ARGB). */
    public int mWheelTVColor = 0xFF404040;

    /** Text size of the wheel items, in sp. */
    public int mWheelTVSize = 16;
}
