/*
 * A plain record for a search word: act, name and describe are set through setters, and only name
 * can be read back.
 */
package com.zalletor.shoppingguide.model.db;

/**
 * A search word: a hot word, a category, a history entry or a typed keyword.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
