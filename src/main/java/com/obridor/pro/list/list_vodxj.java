package com.obridor.pro.list;

/**
 * One episode of the current source: its title, its URL (handed to the resolver) and its index.
 */
public class list_vodxj {
    private final String xj_title;
    private final String xj_url;
    private final int position;

    public list_vodxj(String xj_title, String xj_url, int position) {
        this.xj_title = xj_title;
        this.xj_url = xj_url;
        this.position = position;
    }

    public String getXj_title() {
        return xj_title;
    }

    public String getXj_url() {
        return xj_url;
    }

    public int getPosition() {
        return position;
    }
}
