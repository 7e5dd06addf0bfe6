/*
 * A read-only round record filled by Gson; IndexDdqPresenterImpl compares status with 1 to pick
 * the starting page. Being Serializable, a round can go into a Bundle or Intent.
 */
package com.zalletor.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its hour and state (0 ended, 1 on now, 2 coming).
 */
public class RushBuyRoundBean implements Serializable {

    private int round_id;
    private String round_time;
    private int status;
    private String round_show;

    public int getRound_id() {
        return round_id;
    }

    public String getRound_time() {
        return round_time;
    }

    public int getStatus() {
        return status;
    }

    public String getRound_show() {
        return round_show;
    }
}
