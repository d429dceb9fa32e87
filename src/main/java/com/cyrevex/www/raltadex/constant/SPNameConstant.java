package com.cyrevex.www.raltadex.constant;

/**
 * Name of the SharedPreferences file that SPUtils opens when a caller passes a file name. The
 * chat and message counters (unread_message, last_id, last_consult_date), the search history and
 * is_start are written and read through it.
 */
public class SPNameConstant {

    public static final String SP_NAME = "user";
}
