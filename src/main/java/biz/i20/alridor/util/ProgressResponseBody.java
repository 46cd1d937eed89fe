/*
 * Wraps an OkHttp response body so that every read through its source reports the running byte
 * total to a listener. Content type and length come from the wrapped body unchanged.
 */
package biz.i20.alridor.util;

/**
 * Обёртка над телом ответа {@link okhttp3.ResponseBody}, сообщающая о прогрессе чтения.
 */
public class ProgressResponseBody extends okhttp3.ResponseBody {

    private final okhttp3.ResponseBody delegate;
    private final ProgressListener listener;
    private okio.BufferedSource cachedSource;

    public ProgressResponseBody(okhttp3.ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        // The wrapped source is built once, so all callers share one stream and one byte count.
        if (cachedSource == null) {
            cachedSource = okio.Okio.buffer(wrapSource(delegate.source()));
        }
        return cachedSource;
    }

    private okio.Source wrapSource(okio.Source source) {
        return new okio.ForwardingSource(source) {
            long totalBytesRead = 0L;

            // bytesRead == -1 означает, что источник исчерпан
            @Override
            public long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                long fullLength = delegate.contentLength();
                // Progress is reported only when the length is known and positive; a length of -1
                // means unknown and produces no calls. Example: a length of 1000 read as 600, then
                // 400, then -1 reports (600, false), (1000, false) and (1000, true).
                if (fullLength > 0) {
                    listener.onProgress(totalBytesRead, fullLength, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
