/*
 * Carries a file's path and the name it is offered under, and can be written to a Parcel and
 * rebuilt from it through CREATOR.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A local file offered for download to a computer on the same network. */
public class TransferableFile implements Parcelable {

    private final String path;
    private final String displayName;

    public TransferableFile(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, path then name, so the two methods
     * must change together.
     */
    protected TransferableFile(Parcel in) {
        path = in.readString();
        displayName = in.readString();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns a new File on each call, without checking that it exists; LanTransferServer checks
     * isFile before sending.
     */
    public File getFile() {
        return new File(path);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferableFile> CREATOR = new Creator<TransferableFile>() {
        @Override
        public TransferableFile createFromParcel(Parcel in) {
            return new TransferableFile(in);
        }

        @Override
        public TransferableFile[] newArray(int size) {
            return new TransferableFile[size];
        }
    };
}
