/*
 * Sends analytics events through YandexMetrica and echoes the parameters to logcat under the event
 * name as the tag. A non-empty first parameter turns the parameters into nested attribute maps;
 * otherwise the event is sent bare. The exception overload also attaches the exception message, or
 * passes only the localized message when there are no usable parameters.
 */
package ru.dortavo.synnaps.utils;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ReportUtil {
    public static void sendReport(String screenEvent, String... param) {
        String result = "";
        // An empty list, or a null or empty first parameter, sends the event without attributes
        // and logs an empty string.
        if (param.length != 0) {
            if (param[0] != null && !param[0].equals("")){
                Map<String, Object> attributes = fillAttributes(param);
                YandexMetrica.reportEvent(screenEvent, attributes);
                StringBuilder arguments = new StringBuilder();
                // The log string joins every parameter with a trailing comma, including those
                // after an empty one: ("a","","c") logs "a,,c," although only "a" becomes an
                // attribute.
                for (String arg : param) {
                    arguments.append(arg).append(",");
                }
                result = arguments.toString();
            }
            else {
                YandexMetrica.reportEvent(screenEvent);
            }
        } else {
            YandexMetrica.reportEvent(screenEvent);
        }
        Log.d(screenEvent, result);
    }

    public static void sendReport(String screenEvent, Exception e, String... param) {
        String result = "";
        if (param.length != 0) {
            if (param[0] != null && !param[0].equals("")){
                Map<String, Object> attributes = fillAttributes(param);
                // The exception entries sit at the top level of the map next to the first
                // parameter's key.
                attributes.put("exception", e.getMessage());
                attributes.put("exception trace", e.getLocalizedMessage());
                YandexMetrica.reportEvent(screenEvent, attributes);
                StringBuilder arguments = new StringBuilder();
                for (String arg : param) {
                    arguments.append(arg).append(",");
                }
                result = arguments.toString();
            }
            else {
                YandexMetrica.reportEvent(screenEvent, e.getLocalizedMessage());
            }
        }
        else {
            YandexMetrica.reportEvent(screenEvent, e.getLocalizedMessage());
        }
        Log.d(screenEvent, result);
    }

    /**
     * Builds a chain in which each parameter is the single key of the previous map: ("a","b")
     * gives {a={b={}}}. The chain stops at the first null or empty parameter, and the outermost
     * map is returned.
     */
    private static Map<String, Object> fillAttributes(String... param) {
        Map<String, Object> firstAtr = new HashMap<>();
        Map<String, Object> endAtr = firstAtr;
        for (String arg : param) {
            if (arg == null || arg.equals("")) { break; }
            Map<String, Object> atr = new HashMap<>();
            endAtr.put(arg, atr);
            endAtr = atr;
        }
        return firstAtr;
    }
}
