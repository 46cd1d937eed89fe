/*
 * A shared RxJava Action that hides the progress bar. MediaBoxClickHandler attaches it with
 * doFinally, so it runs after the start-stream call succeeds, fails or is disposed.
 */
package biz.i20.alridor.mediabox2;

import io.reactivex.functions.Action;
import biz.i20.alridor.util.ViewHelper;

final class MediaBoxCleanupAction implements Action {
    public static final MediaBoxCleanupAction INSTANCE = new MediaBoxCleanupAction();

    MediaBoxCleanupAction() {
    }

    @Override
    public final void run() {
        ViewHelper.instance.hideProgressBar();
    }
}
