/*
 * Parses a face search answer into a MatchResult, or throws FaceException for a cloud error or
 * unparsable text.
 */
package com.daldetec.essp.face;

import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.MatchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A face search answer: its user_list, or the cloud's error_code and error_msg as an error. */
public class MatchResultParser implements Parser<MatchResult> {
    @Override
    public MatchResult parse(String data) throws FaceException {
        try {
            JSONObject json = new JSONObject(data);
            // optInt yields 0 for a missing error_code, so such an answer is treated as success.
            int errorCode = json.optInt("error_code");
            if (errorCode != 0) {
                throw new FaceException(errorCode, json.optString("error_msg"));
            }
            MatchResult result = new MatchResult();
            JSONObject body = json.optJSONObject("result");
            // A missing result or user_list gives an empty user list rather than an error.
            JSONArray users = body == null ? null : body.optJSONArray("user_list");
            for (int i = 0; users != null && i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                result.getUsers().add(new MatchResult.User(user.optString("group_id"), user.optString("user_id"), user.optDouble("score")));
            }
            return result;
        } catch (JSONException e) {
            // Non-JSON text or a user_list entry that is not an object becomes code 11000, keeping
            // the cause.
            throw new FaceException(11000, "Json parse error", e);
        }
    }
}
