/*
 * Parses widget date text in the pattern day.month.year, hours:minutes into a Date, falling back
 * to the current moment when parsing fails.
 */
package ru.dortavo.components.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilDate {
    /**
     * Метод преобразования даты для виджетов
     */
    public static Date getDateForWidget(String str) {

        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ENGLISH);
        Date date;
        try {
            date = dateFormat.parse(str);
        } catch (ParseException e) {
            // Unparseable text yields the current time instead of an error.
            date = new Date();
        }
        return date;
    }
}
