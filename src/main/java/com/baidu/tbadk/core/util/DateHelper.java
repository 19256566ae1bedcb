package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;

import java.util.Calendar;

/** Dates for display. */
public class DateHelper {
    /** The weekday's name of the date (month counted from 0). */
    public static String getDayLabel(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The time of day stays as now; only the date decides the weekday.
        calendar.set(year, month, day);
        String[] names = TbadkCoreApplication.getInst().getResources().getStringArray(R.array.week_days);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week_days must hold seven names starting with
        // Sunday.
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
