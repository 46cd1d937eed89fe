/*
 * Kotlin function reference bound to a PublishSubject's onNext: invoke casts its argument to
 * FireBmEventModel, and emit pushes it into the bound subject, letting a Single's success value
 * feed the hub's model stream.
 */
package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OnNextAdapter extends FunctionReferenceImpl implements Function1 {
    OnNextAdapter(io.reactivex.subjects.PublishSubject subject) {
        super(1, subject, io.reactivex.subjects.PublishSubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }
    @Override
    public Object invoke(Object model) {
        emit((FireBmEventModel) model);
        return Unit.INSTANCE;
    }
    public final void emit(FireBmEventModel model) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        ((io.reactivex.subjects.PublishSubject) getBoundReceiver()).onNext(model);
    }
}
