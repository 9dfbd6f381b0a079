package com.obridor.pro.list;

/**
 * One play source: its name and the index of its entry in the server's source list.
 */
public class list_bfy {
    private final String bfy_name;
    private final int bfy_position;

    public list_bfy(String bfy_name, int bfy_position) {
        this.bfy_name = bfy_name;
        this.bfy_position = bfy_position;
    }

    public String getBfy_name() {
        return bfy_name;
    }

    public int getBfy_position() {
        return bfy_position;
    }
}
