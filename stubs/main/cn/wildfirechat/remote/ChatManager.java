/*
 * Stand-in for the IM client SDK's ChatManager (cn.wildfirechat), which no registry serves. The IM
 * server can't be had: the client keeps its connection state, a per-install client id, the push
 * token, the users it knows and the messages it sent locally, and answers from them. Written from the project's callers.
 */
package cn.wildfirechat.remote;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

public class ChatManager {

    public static final int CONNECTION_STATUS_UNCONNECTED = 0;
    public static final int CONNECTION_STATUS_CONNECTED = 1;

    private static final ChatManager INSTANCE = new ChatManager();
    private Context context;
    private String userId;
    private int connectionStatus = CONNECTION_STATUS_UNCONNECTED;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final List<Message> sentMessages = new ArrayList<>();
    private long lastMessageUid;

    private ChatManager() {
    }

    public static ChatManager Instance() {
        return INSTANCE;
    }

    public static void init(Context context, String serverHost) {
        INSTANCE.context = context.getApplicationContext();
    }

    private SharedPreferences store() {
        if (context == null) {
            throw new IllegalStateException("ChatManager.init has not been called");
        }
        return context.getSharedPreferences("wildfire_client", Context.MODE_PRIVATE);
    }

    /** A per-install id, made once and kept. */
    public synchronized String getClientId() {
        String clientId = store().getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            store().edit().putString("clientId", clientId).commit();
        }
        return clientId;
    }

    public synchronized void connect(String userId, String token) {
        this.userId = userId;
        connectionStatus = CONNECTION_STATUS_CONNECTED;
    }

    public synchronized void disconnect(boolean disablePush, boolean clearSession) {
        connectionStatus = CONNECTION_STATUS_UNCONNECTED;
        userId = null;
    }

    public synchronized int getConnectionStatus() {
        return connectionStatus;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** The push channel's token, which the IM server would push this device through. */
    public void setDeviceToken(String deviceToken, int pushType) {
        store().edit().putString("deviceToken", deviceToken).putInt("pushType", pushType).commit();
    }

    public String getDeviceToken() {
        return store().getString("deviceToken", null);
    }

    /** The user if the client knows it, else null. */
    public synchronized UserInfo getUserInfo(String userId, boolean refresh) {
        return users.get(userId);
    }

    /** The messages sent in a conversation, oldest first, as copies of the stored records. */
    public synchronized List<Message> getMessages(Conversation conversation) {
        List<Message> messages = new ArrayList<>();
        for (Message message : sentMessages) {
            Conversation sentIn = message.conversation;
            if (sentIn != null && sentIn.type == conversation.type && sentIn.line == conversation.line
                    && String.valueOf(sentIn.target).equals(conversation.target)) {
                messages.add(copy(message));
            }
        }
        return messages;
    }

    /** The store keeps its own records: what callers are handed or hand in is a copy. */
    private static Message copy(Message message) {
        Message copy = new Message();
        copy.messageUid = message.messageUid;
        copy.serverTime = message.serverTime;
        copy.sender = message.sender;
        copy.toUsers = message.toUsers;
        copy.conversation = message.conversation;
        copy.content = message.content;
        return copy;
    }

    /** Sends as the connected user, stored as its own record; fails with -1 while not connected. */
    public void sendMessage(Message message, SendMessageCallback callback) {
        boolean sent;
        Message record = copy(message);
        synchronized (this) {
            sent = connectionStatus == CONNECTION_STATUS_CONNECTED;
            if (sent) {
                record.sender = userId;
                record.messageUid = ++lastMessageUid;
                record.serverTime = System.currentTimeMillis();
                sentMessages.add(record);
            }
        }
        if (callback != null) {
            if (sent) {
                callback.onSuccess(record.messageUid, record.serverTime);
            } else {
                callback.onFail(-1);
            }
        }
    }

    public void sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration,
                            SendMessageCallback callback) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        message.toUsers = toUsers;
        sendMessage(message, callback);
    }
}
