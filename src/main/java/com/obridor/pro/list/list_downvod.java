package com.obridor.pro.list;

/**
 * One downloaded vod: its folder under Downloads/ and how many files it holds.
 */
public class list_downvod {
    private final String vod_name;
    private final int count;

    public list_downvod(String vod_name, int count) {
        this.vod_name = vod_name;
        this.count = count;
    }

    public String getVod_name() {
        return vod_name;
    }

    public int getCount() {
        return count;
    }
}
