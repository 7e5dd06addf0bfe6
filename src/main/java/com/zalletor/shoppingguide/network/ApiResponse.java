/*
 * A Gson-filled reply wrapper; ApiClient passes it to onSuccess only when status is 0, and
 * otherwise hands msg to onError.
 */
package com.zalletor.shoppingguide.network;

/**
 * The envelope of every API answer; status 0 means success.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
