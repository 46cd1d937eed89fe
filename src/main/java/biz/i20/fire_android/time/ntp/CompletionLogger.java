/*
 * Singleton RxJava completion action that logs "completed" at debug level; NtpClock's sync
 * subscription uses it.
 */
package biz.i20.fire_android.time.ntp;

final class CompletionLogger implements io.reactivex.functions.Action {
    public static final CompletionLogger INSTANCE = new CompletionLogger();

    @Override
    public final void run() {
        timber.log.Timber.d("completed");
    }
}
