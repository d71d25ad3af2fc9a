package com.talvetor.palm.wuhantongji.push.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Message times as text, to the second: format and parse are inverse.
 */
public class TimeFormatter {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long time) {
        return new SimpleDateFormat(PATTERN).format(new Date(time));
    }

    /**
     * Text not in the format above is a programming error here, so it is thrown unchecked.
     */
    public static Date parse(String time) {
        try {
            return new SimpleDateFormat(PATTERN).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
