package com.daldetec.app.essp.core;

/** The gateway's answer: status 200 is success, message explains, data holds the result. */
public class TSResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
