/*
 * A process-wide relay of launch progress values. emitProgress pushes a float into one shared
 * PublishSubject, and observe exposes that subject as an Observable. A PublishSubject delivers
 * only values emitted after a subscriber joins; earlier values are not replayed.
 */
package biz.i20.alridor.ui.activity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Relays the launch screen loading progress.
 */
public final class ProgressWatcher {
    public static final ProgressWatcher INSTANCE = new ProgressWatcher();
    private static final PublishSubject<Float> progressWatcher;

    static {
        PublishSubject<Float> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Float>()");
        progressWatcher = subject;
    }

    private ProgressWatcher() {
    }

    public final Observable<Float> observe() {
        // hide() keeps callers from casting the result back to the subject and emitting on it.
        Observable<Float> hidden = progressWatcher.hide();
        Intrinsics.checkNotNullExpressionValue(hidden, "progressWatcher.hide()");
        return hidden;
    }

    public final void emitProgress(float progress) {
        progressWatcher.onNext(Float.valueOf(progress));
    }
}
