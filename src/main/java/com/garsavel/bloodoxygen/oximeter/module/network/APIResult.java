package com.garsavel.bloodoxygen.oximeter.module.network;

/**
 * Envelope of every answer: {code, msg, data}. code 0 is success (data already decrypted by
 * AnkeResponseBodyConverter); 11 session expired, 13 logged in elsewhere.
 */
public class APIResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isNormal() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
