package com.daldetec.essp.push;

import org.json.JSONException;
import org.json.JSONObject;

/** An IM push as a vendor channel passes it through: a JSON object with these fields. */
public class AndroidPushMessage {

    /** 1 is a call invitation. */
    public int pushMessageType;
    public int convType;
    public String target;
    public String sender;
    public String senderName;
    public String pushData;

    /** Throws JSONException for text that is not a JSON object or lacks pushMessageType. */
    public static AndroidPushMessage messageFromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        AndroidPushMessage message = new AndroidPushMessage();
        message.pushMessageType = object.getInt("pushMessageType");
        message.convType = object.optInt("convType");
        message.target = object.optString("target");
        message.sender = object.optString("sender");
        message.senderName = object.optString("senderName");
        message.pushData = object.optString("pushData");
        return message;
    }
}
