/*
 * Picker layouts, from full date and time down to year only.
 */
package com.galdarix.cashier.sdk.view.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
}
