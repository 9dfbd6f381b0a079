/*
 * Holds one ranking entry as strings exactly as received. Even the hit count stays text and is
 * shown through a format string rather than as a number.
 */
package com.obridor.pro.list;

/**
 * One vod of a ranking list, in the order the getPhb reply gives them.
 */
public class list_phbvod {
    /**
     * Passed to player as the vod_id extra when the row is tapped.
     */
    private final String vod_id;
    private final String vod_pic;
    private final String vod_name;
    /**
     * Kept as text; nothing here parses it, so no numeric range is checked.
     */
    private final String vod_hits;
    private final String vod_remarks;
    private final String vod_blurb;

    public list_phbvod(String vod_id, String vod_pic, String vod_name, String vod_hits, String vod_remarks, String vod_blurb) {
        this.vod_id = vod_id;
        this.vod_pic = vod_pic;
        this.vod_name = vod_name;
        this.vod_hits = vod_hits;
        this.vod_remarks = vod_remarks;
        this.vod_blurb = vod_blurb;
    }

    public String getVod_id() {
        return vod_id;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_hits() {
        return vod_hits;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }
}
