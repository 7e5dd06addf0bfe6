package com.zalletor.shoppingguide.network;

/**
 * The envelope of every API answer; status 0 means success.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private int page;
    private int total;
    private long server_time;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
