/* Stand-in for the IM client SDK's conversation (cn.wildfirechat; see remote/ChatManager): type, target and line. */
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub has no equals or hashCode, so two conversations with the same type, target and line
 * are still different objects as keys, unlike the SDK's class, which compares those fields.
 */
public class Conversation implements Parcelable {

    public enum ConversationType {
        Single(0), Group(1), ChatRoom(2), Channel(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType type(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown conversation type " + value);
        }
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    protected Conversation(Parcel in) {
        int type = in.readInt();
        this.type = type < 0 ? null : ConversationType.type(type);
        target = in.readString();
        line = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeString(target);
        dest.writeInt(line);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
