/*
 * Date helpers. isExpired compares the seconds since a millisecond timestamp with a limit. The
 * widget helpers parse "dd.MM.yyyy HH:mm" as GMT+03 and reformat it in the device's default time
 * zone.
 */
package ru.dortavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilDate {

    public static boolean isExpired(long timeOfUpdate, Integer expirationTime) {
        // Elapsed milliseconds are divided into whole seconds, and equality does not count as
        // expired: 61 s against a limit of 60 gives true, and 60 s gives false.
        return (int) ((new Date().getTime() - timeOfUpdate) / 1000) > expirationTime;
    }

    public static Date getDateForWidget(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+03"));
        Date parsed;

        try {
            parsed = sdf.parse(dateString);

        } catch (ParseException e) {
            // Text that cannot be parsed is replaced by the current time, so the widgets show
            // "now" rather than failing.
            parsed = new Date();
        }

        return parsed;
    }

    public static String getTimeForWidget(String dateString) {
        Date parsed = getDateForWidget(dateString);
        // This formatter uses the default zone, so on a device set to GMT+0 an input of 15:30
        // displays as 12:30.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return sdf.format(parsed);
    }

    public static String getDayMonthTimeForWidget(String dateString) {
        Date parsed = getDateForWidget(dateString);
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM, HH:mm", Locale.ENGLISH);
        return sdf.format(parsed);
    }
}
