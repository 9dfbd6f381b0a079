package com.obridor.pro.list;

import org.json.JSONArray;

/**
 * One comment of a vod: the writer's icon and name, the text, its time, its id (the gid a reply
 * is sent under) and its replies as the server sent them (each shaped like a comment).
 */
public class list_comment {
    private final String icon;
    private final String name;
    private final String text;
    private final String addtime;
    private final String id;
    private final JSONArray sublist;

    public list_comment(String icon, String name, String text, String addtime, String id, JSONArray sublist) {
        this.icon = icon;
        this.name = name;
        this.text = text;
        this.addtime = addtime;
        this.id = id;
        this.sublist = sublist;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getId() {
        return id;
    }

    public JSONArray getSublist() {
        return sublist;
    }
}
