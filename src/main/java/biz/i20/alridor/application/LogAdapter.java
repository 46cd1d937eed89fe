/*
 * Forwards log calls from the evernote job library to Timber, keeping tag, level, message and
 * throwable.
 */
package biz.i20.alridor.application;

import com.evernote.android.job.util.JobLogger;

import timber.log.Timber;

final class LogAdapter implements JobLogger {

    public static final LogAdapter INSTANCE;

    static {
        INSTANCE = new LogAdapter();
    }

    @Override
    public final void log(int level, String tag, String message, Throwable t) {
        // The job level goes to Timber unchanged as the log priority.
        Timber.tag(tag).log(level, t, message);
    }
}
