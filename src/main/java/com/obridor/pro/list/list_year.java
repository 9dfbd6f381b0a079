package com.obridor.pro.list;

/**
 * One year chip of a category page: its text, its index in the chip row (0 is 全部) and the page's
 * position in the category pager.
 */
public class list_year {
    private final String year;
    private final int yearposition;
    private final int position;

    public list_year(String year, int yearposition, int position) {
        this.year = year;
        this.yearposition = yearposition;
        this.position = position;
    }

    public String getYear() {
        return year;
    }

    public int getYearposition() {
        return yearposition;
    }

    public int getPosition() {
        return position;
    }
}
