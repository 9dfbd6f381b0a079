package com.obridor.pro.tool;

/**
 * Reads one field out of the app's "key(value)key2(value2)" texts.
 */
public class StringExtractor {
    /** The text between the first start marker and the next end marker; "" when either is missing. */
    public static String extract(String text, String start, String end) {
        if (text == null) return "";
        int from = text.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        int to = text.indexOf(end, from);
        if (to < 0) return "";
        return text.substring(from, to);
    }
}
