/*
 * An immutable category entry: a numeric cid and a display name, both fixed in the constructor and
 * read through getters.
 */
package com.zalletor.shoppingguide.model.db;

/**
 * A goods category of the home tab.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
