/*
 * API key and secret key that FaceModule.faceMatch sends to fetch an access token.
 */
package com.daldetec.essp.face;

public class Keys {
    public static final String AK = "YOUR_API_KEY";
    public static final String SK = "YOUR_SECRET_KEY";
}
