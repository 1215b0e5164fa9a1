/*
 * Receives byte progress of streamed bodies, with a flag once finished.
 */
package app.location;

public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
