/*
 * Parses widget date strings of the form day.month.year hour:minute, read as GMT+03, and reformats
 * them for display; a string that fails to parse yields the current moment instead.
 */
package ru.dortavo.synnaps.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilDate {

    public static Date getDateForWidget(String date) {

        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+03"));
        Date myDate;
        try {
            myDate = formatter.parse(date);
        } catch (ParseException e) {
            myDate = new Date();
        }

        return myDate;
    }

    public static String getTimeForWidget(String date) {
        Date myDate = getDateForWidget(date);
        // Both formatters in this class use the device's default time zone, so a 10:30 parsed as
        // GMT+03 prints as 07:30 on a device set to UTC.
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(myDate);
    }

    public static String getDayMonthTimeForWidget(String date) {
        Date myDate = getDateForWidget(date);
        return new SimpleDateFormat("dd.MM, HH:mm", Locale.ENGLISH).format(myDate);
    }
}
