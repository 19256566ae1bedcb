package com.baidu.tieba.channel.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the channel rows show them.
 */
public class ChannelTimeUtil {
    /** A time in seconds since 1970: month and day this year, else with the year. */
    public static String formatCreateTime(long seconds) {
        // Seconds become milliseconds here, so a value already in milliseconds would land far in
        // the future.
        Date date = new Date(seconds * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Both calendars use the device's default time zone, so the year test and the printed date
        // agree.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.US).format(date);
    }
}
