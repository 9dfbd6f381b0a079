package com.obridor.pro.fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner slide: image URL, vod id and vod name. The page being built hands its slides over
 * through the static setBanners/getBanners store.
 */
public class homebanner {
    private static List<homebanner> banners = new ArrayList<>();
    private final String imgurl;
    private final String vodID;
    private final String vodName;

    public homebanner(String imgurl, String vodID, String vodName) {
        this.imgurl = imgurl;
        this.vodID = vodID;
        this.vodName = vodName;
    }

    public static void setBanners(List<homebanner> list) {
        banners = list;
    }

    public static List<homebanner> getBanners() {
        return banners;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getVodID() {
        return vodID;
    }

    public String getVodName() {
        return vodName;
    }
}
