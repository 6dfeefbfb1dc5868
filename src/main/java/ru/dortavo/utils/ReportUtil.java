/*
 * Sends one event to AppMetrica and also to Crashlytics Answers. Non-empty params become nested
 * attribute maps, and they are also joined into a "message" attribute of at most 99 characters.
 * The overload that takes an Exception adds the exception text.
 */
package ru.dortavo.utils;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class ReportUtil {

    public static void sendReport(String eventName, String ... params) {
        String s = "";

        // A null or empty first param means a plain event, and Answers then gets an empty message.
        if (params.length == 0 || params[0] == null || params[0].equals("") ) {
            YandexMetrica.reportEvent(eventName);
        } else {
            YandexMetrica.reportEvent(eventName, fillAttributes(params));
            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                builder.append(param).append(",");
            }
            s = builder.toString();
        }
        Log.d(eventName, s);
        // The join keeps a trailing comma after every param. For example, a 120-character join is
        // cut to its first 99 characters, and a 100-character join is cut to 99 as well.
        if (s.length() >= 100) s = s.substring(0, 99);
        Answers.getInstance().logCustom(new CustomEvent(eventName).putCustomAttribute("message", s));
    }

    public static void sendReport(String eventName, Exception e, String ... params) {
        String s = "";

        if (params.length == 0 || params[0] == null || params[0].equals("") ) {
            // With no usable params, the exception's localized message is sent as the event's
            // value.
            YandexMetrica.reportEvent(eventName, e.getLocalizedMessage());
        } else {
            Map<String, Object> v = fillAttributes(params);
            // These two keys sit in the root map next to the first param's key, not at the deepest
            // level.
            v.put("exception", e.getMessage());
            v.put("exception trace", e.getLocalizedMessage());
            YandexMetrica.reportEvent(eventName, v);
            StringBuilder builder = new StringBuilder();
            for (String param : params) {
                builder.append(param).append(",");
            }
            s = builder.toString();
        }
        Log.d(eventName, s);
        if (s.length() >= 100) s = s.substring(0, 99);
        Answers.getInstance().logCustom(new CustomEvent(eventName).putCustomAttribute("message", s));
    }

    /**
     * Each param nests inside the one before it: "a","b","c" gives {a:{b:{c:{}}}}. The leaf is
     * always an empty map.
     */
    private static Map<String, Object> fillAttributes(String ... params) {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> view = root;

        for (String param : params) {
            // A null or empty param ends the nesting, and every param after it is left out of the
            // map.
            if (param == null || param.equals(""))
                break;
            Map<String, Object> tmp_view = new HashMap<>();
            view.put(param, tmp_view);
            view = tmp_view;
        }
        return root;
    }
}
