/*
 * Function object bound to a replay subject's onError method, so that a one-argument callback can
 * push a failure into that subject.
 */
package biz.i20.alridor.stream;

import io.reactivex.subjects.ReplaySubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class SubjectOnError extends TypedFunctionReference<Unit> implements Function1<Throwable, Unit> {
    SubjectOnError(ReplaySubject subject) {
        // The subject becomes the receiver that forwardError later casts back; the remaining
        // arguments name and describe the bound method.
        super(1, subject, ReplaySubject.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        forwardError(throwable);
        return Unit.INSTANCE;
    }

    /**
     * Under RxJava rules the subject is terminated after this call and emits nothing more.
     */
    public final void forwardError(Throwable throwable) {
        ((ReplaySubject) this.receiver).onError(throwable);
    }
}
