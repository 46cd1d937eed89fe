/*
 * Turns a stream of Result wrappers into a stream of their values on the Android main thread. Each
 * failed Result is reported to the MessageView through ViewPresenter's handleError. The completion
 * Runnable then runs for every element, failed or not, and only successful Results continue,
 * unwrapped to their values. Failures are therefore consumed here rather than passed on as stream
 * errors.
 */
package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

final  class ResponseTransformer implements ObservableTransformer {
    final MessageView messageView;
    final Runnable complete;
    ResponseTransformer(MessageView messageView, Runnable complete) {
        super();
        this.messageView = messageView;
        this.complete = complete;
    }

    @Override
    public final ObservableSource apply(Observable responseObservable) {
        Intrinsics.checkNotNullParameter(responseObservable, "responseObservable");
        // observeOn comes first, so the error display and the completion callback both run on the
        // main thread.
        return responseObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new io.reactivex.functions.Consumer<Result>() {
            @Override
            public final void accept(Result result) {
                if (!result.isSuccess()) {
                    Throwable throwable = result.getError();
                    ViewPresenter.companion.handleError(throwable, messageView);
                }
            }
        }).doOnNext(new io.reactivex.functions.Consumer<Result>() {
            @Override
            public final void accept(Result result) {
                complete.run();
            }
        }).filter(IsSuccessPredicate.instance).map(UnwrapMapper.instance);
    }

}
