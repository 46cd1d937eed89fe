package biz.i20.alridor.util;

/**
 * Обёртка над телом ответа {@link l.j0}, сообщающая о прогрессе чтения.
 */
public class ProgressResponseBody extends l.j0 {

    /**
     * The delegate supplies type and length; only reading is wrapped.
     */
    private final l.j0 delegate;
    private final ProgressListener listener;
    private m.e_2 cachedSource;

    public ProgressResponseBody(l.j0 delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public l.b0 h() {
        return delegate.h();
    }

    @Override
    public long g() {
        return delegate.g();
    }

    @Override
    public m.e_2 k() {
        // The source is wrapped once; repeated calls return the same buffered source, so the byte
        // count is not reset.
        if (cachedSource == null) {
            cachedSource = m.l_2.d(wrapSource(delegate.k()));
        }
        return cachedSource;
    }

    private m.u wrapSource(m.u source) {
        return new m.h_2(source) {
            long totalBytesRead = 0L;

            // bytesRead == -1 означает, что источник исчерпан
            @Override
            public long Q0(m.c_2 sink, long byteCount) {
                long bytesRead = super.Q0(sink, byteCount);
                // The final -1 read adds nothing but still reports done.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                long fullLength = delegate.g();
                // With unknown length (-1) or zero, no progress is reported at all, including
                // completion.
                if (fullLength > 0) {
                    listener.onProgress(totalBytesRead, fullLength, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
