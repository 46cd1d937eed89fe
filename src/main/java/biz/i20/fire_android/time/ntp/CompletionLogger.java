package biz.i20.fire_android.time.ntp;

/**
 * Logs when the sync stream completes.
 */
final class CompletionLogger implements g.d.h0.a {
    public static final CompletionLogger INSTANCE = new CompletionLogger();

    @Override
    public final void run() {
        q.a.a.a("completed");
    }
}
