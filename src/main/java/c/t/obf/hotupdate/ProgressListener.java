package c.t.obf.hotupdate;

/** Told how much of a hot-update download has arrived (total -1 when the server gives no length). */
public interface ProgressListener extends ProgressSink {
    void onProgress(long currentLength, long totalLength);
}
