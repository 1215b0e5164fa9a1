/*
 * Wraps an OkHttp response body so every read from its source is counted and reported to a
 * ProgressListener, while content type and length pass through from the wrapped body.
 */
package app.location;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long rawBytesRead = super.read(sink, byteCount);

                // 增加当前读取的字节数，如果读取到EOF，这个值为-1
                bytesRead += rawBytesRead != -1 ? rawBytesRead : 0;

                // 回调进度监听器
                if (listener != null) {
                    // Reports on every read, including the final EOF read, which is the only one
                    // with done set; the total is whatever the wrapped body reports, -1 when
                    // unknown.
                    listener.onProgress(bytesRead, delegate.contentLength(), rawBytesRead == -1);
                }

                return rawBytesRead;
            }
        };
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
        // The wrapped source is built once and cached, so repeated source calls share one stream
        // and one running count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }
}
