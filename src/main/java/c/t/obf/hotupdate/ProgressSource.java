/*
 * Counts bytes read from a wrapped source and passes the running total and expected length to the
 * download listener.
 */
package c.t.obf.hotupdate;

import com.daldetec.hotupdatelibrary.DownloadProgressListener;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ProgressSource extends ForwardingSource {

    public long totalRead = 0;
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, BufferedSource source) {
        super(source);
        this.body=body;
    }

    @Override
    public  long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // The end-of-stream result -1 adds nothing, so the total stops at the bytes actually read.
        totalRead += read != -1 ? read : 0;
        // The stored listener is cast to DownloadProgressListener, so it must implement that
        // interface; the length passed may be -1 when unknown.
        if (ProgressResponseBody.getListener(body) != null){
            ((DownloadProgressListener) ProgressResponseBody.getListener(body))
                    .onProgress(totalRead, ProgressResponseBody.getDelegate(body).contentLength());
        }
        return read;
    }


}
