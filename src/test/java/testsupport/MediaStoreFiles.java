/*
 * Turns each media-store insert into a file under external storage and hands back a Uri whose last
 * segment indexes that file, so a later openFile on the Uri writes to it.
 */
package testsupport;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: an inserted entry is a file under its relative path in shared storage. */
public class MediaStoreFiles extends DeviceProvider {

    /**
     * Shared by every instance and test; an entry's position in the list is its Uri's last
     * segment.
     */
    public static final List<File> files = new ArrayList<>();

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // E.g. RELATIVE_PATH "Pictures" and DISPLAY_NAME "a.jpg" give <external
        // storage>/Pictures/a.jpg, and the first insert returns uri/0.
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return Uri.withAppendedPath(uri, String.valueOf(files.size() - 1));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opened for writing only, created if absent and truncated, so the descriptor cannot be
        // read from.
        return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment())),
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one row changed, whatever it was asked.
        return 1;
    }
}
