/*
 * Holds a success flag, a token, a result and a log id; only the flag can be read, and only the
 * token can be read and written.
 */
package com.daldetec.essp.face.model;

public class VerifyToken {
    private boolean success;
    private String verifyToken;
    private String result;
    private String logId;

    public boolean isSuccess() {
        return success;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
