/*
 * Local replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves. This project calls
 * the 3.x OptionsPickerView.Builder and the 4.x TimePickerBuilder; both are written here from those calls.
 */
package com.bigkoo.pickerview.model;

/**
 * An item that supplies its own text for a picker column; other items are shown with toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
