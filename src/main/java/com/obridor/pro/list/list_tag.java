package com.obridor.pro.list;

/**
 * One tag chip of a category page: its text, its index in the chip row (0 is 全部) and the page's
 * position in the category pager.
 */
public class list_tag {
    private final String tag;
    private final int tagposition;
    private final int position;

    public list_tag(String tag, int tagposition, int position) {
        this.tag = tag;
        this.tagposition = tagposition;
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public int getTagposition() {
        return tagposition;
    }

    public int getPosition() {
        return position;
    }
}
