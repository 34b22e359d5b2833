package com.models;

/**
 * A category row: its title and its id, both as the server sends them.
 */
public class NavDrawerItem {
    private String title;
    /**
     * Kept as the server's text and passed on unchanged as the cat_Id extra.
     */
    private String id;

    public NavDrawerItem() {
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    public void setid(String id) {
        this.id = id;
    }
    public String getid() {
        return id;
    }
}
