package com.daldetec.apkupdatelibrary.download2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Counts bytes as the body is read and posts a progress snapshot to the main looper after every
 * read.
 */
class ProgressSource extends ForwardingSource {

    final ProgressResponseBody responseBody;

    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Handler handler = new Handler(Looper.getMainLooper());
        // At end of stream this returns -1, which adds nothing. A task is still posted, so the
        // final total is reported again.
        long bytesRead = super.read(sink, byteCount);
        responseBody.bytesRead += bytesRead == -1 ? 0 : bytesRead;
        handler.post(new ProgressTask(responseBody.contentLength(), responseBody.bytesRead, responseBody.listener));
        return bytesRead;
    }
}
