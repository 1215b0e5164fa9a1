/*
 * Parses the verify-token answer into a VerifyToken, throwing FaceException when success is not
 * true or the JSON is malformed.
 */
package com.daldetec.essp.face;

import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.VerifyToken;

import org.json.JSONException;
import org.json.JSONObject;

/** The liveness verify-token answer: result.verify_token when success is true. */
public class VerifyTokenParser implements Parser<VerifyToken> {
    @Override
    public VerifyToken parse(String data) throws FaceException {
        try {
            JSONObject json = new JSONObject(data);
            // A missing success field reads as false and is refused; the error falls back to code
            // 110 when the answer carries no error_code.
            if (!json.optBoolean("success")) {
                throw new FaceException(json.optInt("error_code", 110), json.optString("error_msg", "verify token refused"));
            }
            VerifyToken token = new VerifyToken();
            token.setVerifyToken(json.getJSONObject("result").getString("verify_token"));
            return token;
        } catch (JSONException e) {
            throw new FaceException(11000, "Json parse error", e);
        }
    }
}
