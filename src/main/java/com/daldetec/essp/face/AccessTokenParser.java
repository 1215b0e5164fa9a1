/*
 * Turns the token endpoint's JSON text into an AccessToken holding the raw JSON, the token string
 * and its lifetime.
 */
package com.daldetec.essp.face;

import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements Parser<AccessToken> {
    @Override
    public AccessToken parse(String data) throws FaceException {
        try {
            AccessToken token = new AccessToken();
            token.setJson(data);
            JSONObject jsonObject = new JSONObject(data);
            // A reply carrying an error field becomes FaceException code 110 with
            // error_description, or with error when the description is absent.
            if (jsonObject.has("error")) {
                throw new FaceException(110, jsonObject.optString("error_description", jsonObject.optString("error")));
            }
            token.setAccessToken(jsonObject.optString("access_token"));
            // optInt gives 0 when expires_in is missing.
            token.setExpiresIn(jsonObject.optInt("expires_in"));
            return token;
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text becomes code 11000, keeping the JSONException as cause.
            throw new FaceException(11000, "Json parse error", e);
        }
    }
}
