/*
 * A read-only goods record that Gson fills by reflection, matching JSON keys to the field names,
 * so coupon_value and the other fields must keep their exact spelling. Keys missing from the JSON
 * leave the numbers at zero and the strings null.
 */
package com.zalletor.shoppingguide.model;

/**
 * A goods item as the API server sends it in every goods list.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private double price;
    private double coupon_value;
    private int sales;
    /** 1 when the goods is no longer offered; only set in the favourites list. */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getInvalid() {
        return invalid;
    }
}
