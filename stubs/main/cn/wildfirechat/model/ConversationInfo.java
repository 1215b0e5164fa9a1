/* Stand-in for the IM client SDK's conversation info (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the conversation, unlike the SDK's class, which also holds the last message, unread
 * count, draft and more.
 */
public class ConversationInfo implements Parcelable {

    public Conversation conversation;

    public ConversationInfo() {
    }

    protected ConversationInfo(Parcel in) {
        conversation = in.readParcelable(Conversation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel in) {
            return new ConversationInfo(in);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
