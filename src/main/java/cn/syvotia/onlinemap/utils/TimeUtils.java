package cn.syvotia.onlinemap.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Parses time with pattern, e.g. "yyyy-MM-dd HH:mm:ss"; null when it does not parse.
     */
    public static Date string2Date(String time, String pattern) {
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe. parse
            // only needs a matching prefix, so trailing text is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
