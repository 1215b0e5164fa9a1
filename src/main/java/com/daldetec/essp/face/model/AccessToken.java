/*
 * Holds the access token and its expiresIn value, filled in through the setters, together with the
 * raw JSON text of the answer.
 */
package com.daldetec.essp.face.model;

/** The face cloud's access token, as its token call answers it. */
public class AccessToken {

    private String json;
    private String accessToken;
    private int expiresIn;

    public void setJson(String json) {
        this.json = json;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
