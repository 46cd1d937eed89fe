/*
 * Pushes each pull-to-refresh direction into the PublishSubject it is bound to. ChannelReadyView
 * wraps it in a RefreshListener on the swipe layout, so subscribers to that subject get one event
 * for each swipe, carrying its direction.
 */
package biz.i20.alridor.channel.chat.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Bound reference to the refresh subject's onNext
final class RefreshForwarder extends FunctionReferenceImpl implements Function1 {

    RefreshForwarder(io.reactivex.subjects.PublishSubject receiver) {
        // Bound reference: the subject given to the constructor becomes the receiver that invoke
        // calls.
        super(1, receiver, io.reactivex.subjects.PublishSubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object direction) {
        this.invoke((SwipyRefreshLayoutDirection) direction);
        return Unit.INSTANCE;
    }

    public final void invoke(SwipyRefreshLayoutDirection direction) {
        // A null direction throws here and never reaches the subject.
        Intrinsics.checkNotNullParameter(direction, "direction");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(direction);
    }
}
