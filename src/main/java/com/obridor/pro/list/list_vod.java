package com.obridor.pro.list;

/**
 * One vod of a list: name, poster URL, remarks (the history screen puts the episode name here) and id.
 */
public class list_vod {
    private final String vod_name;
    private final String vod_pic;
    private final String vod_remarks;
    private final String vod_id;

    public list_vod(String vod_name, String vod_pic, String vod_remarks, String vod_id) {
        this.vod_name = vod_name;
        this.vod_pic = vod_pic;
        this.vod_remarks = vod_remarks;
        this.vod_id = vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public String getVod_id() {
        return vod_id;
    }
}
