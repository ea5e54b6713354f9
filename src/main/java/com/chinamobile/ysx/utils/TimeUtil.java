package com.chinamobile.ysx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of IM notices.
 */
public class TimeUtil {

    /**
     * A notice sent longer ago than this is stale and is not shown.
     */
    public static final long IM_NOTIFY_VALID_MILLIS = 2 * 60 * 1000;

    private static final String SEND_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses a SendTime such as "2020-03-19 16:58:00" to milliseconds; 0 when it can't be read.
     */
    public static long formatTime(String SendTime) {
        if (StringUtil.isEmptyOrNull(SendTime)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SEND_TIME_FORMAT, Locale.US).parse(SendTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isHuanxinImNotify(long sendTime) {
        return System.currentTimeMillis() - sendTime <= IM_NOTIFY_VALID_MILLIS;
    }
}
