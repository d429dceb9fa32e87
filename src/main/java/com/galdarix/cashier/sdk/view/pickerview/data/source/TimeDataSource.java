package com.galdarix.cashier.sdk.view.pickerview.data.source;

import com.galdarix.cashier.sdk.view.pickerview.data.WheelCalendar;

/**
 * the data source
 *
 */
public interface TimeDataSource {
    /**
     * Return the max value of year.
     *
     * @return the max year wheel values
     */
    int getMaxYear();

    /**
     * Return the min value of year.
     *
     * @return the min year wheel values
     */
    int getMinYear();

    /**
     * Return the max value of month for the given year.
     *
     * @param year the year
     * @return the max month wheel values
     */
    int getMaxMonth(int year);

    /**
     * Return the min value of month for the given year.
     *
     * @param year the year
     * @return the min month wheel values
     */
    int getMinMonth(int year);

    /**
     * Return the max value of day for the given year, month.
     *
     * @param year the year
     * @param month the month
     * @return the max day wheel values
     */
    int getMaxDay(int year, int month);

    /**
     * Return the min value of day for the given year, month.
     *
     * @param year the year
     * @param month the month
     * @return the min day wheel values
     */
    int getMinDay(int year, int month);

    /**
     * Return the max value of hour for the given year, month,day.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @return the max hour wheel values
     */
    int getMaxHour(int year, int month, int day);

    /**
     * Return the min value of hour for the given year, month,day.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @return the min hour wheel values
     */
    int getMinHour(int year, int month, int day);

    /**
     * Return the max value of minute for the given year, month, day, hour.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @param hour the hour
     * @return the max minute wheel values
     */
    int getMaxMinute(int year, int month, int day, int hour);

    /**
     * Return the min value of minute for the given year, month, day, hour.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @param hour the hour
     * @return the min minute wheel values
     */
    int getMinMinute(int year, int month, int day, int hour);

    /**
     * Return default calendar {@link WheelCalendar} of TimeDataSource.
     *
     * @return the WheelCalendar value
     */
    WheelCalendar getDefaultCalendar();

    /**
     * Return is the min value of hour for the given year, month, day, hour.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @param hour the hour
     * @return whether the given hour is the min hour
     */
    boolean isMinHour(int year, int month, int day, int hour);

    /**
     * Return is the min value of day for the given year, month, day.
     *
     * @param year the year
     * @param month the month
     * @param day the day
     * @return whether the given day is the min day
     */
    boolean isMinDay(int year, int month, int day);

    /**
     * Return is the min value of month for the given year, month.
     *
     * @param year the year
     * @param month the month
     * @return whether the given month is the min month
     */
    boolean isMinMonth(int year, int month);

    /**
     * Return is the min value of year for the given year.
     *
     * @param year the year
     * @return whether the given year is the min year
     */
    boolean isMinYear(int year);
}
