/*
 * Wraps a response body so reads go through a ProgressSource that reports bytes read, while type
 * and length come straight from the wrapped body.
 */
package c.t.obf.hotupdate;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody delegate;
    public final ProgressSink listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressSink listener) {
        this.delegate = responseBody;
        this.listener = listener;
    }

    /**
     * Static accessors used by ProgressSource to reach the listener and the wrapped body's length.
     */
    public static ProgressSink getListener(ProgressResponseBody body) {
        return body.listener;
    }

    public static ResponseBody getDelegate(ProgressResponseBody body) {
        return body.delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached so every caller reads the same stream and the running total in its
        // ProgressSource is not reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this,delegate.source()));
        }
        return bufferedSource;
    }

}
