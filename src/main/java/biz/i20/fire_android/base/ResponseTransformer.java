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
    public final ObservableSource a(Observable responseObservable) {
        Intrinsics.checkNotNullParameter(responseObservable, "responseObservable");
        // Order matters. Errors reach messageView first, then complete runs for every result,
        // success or failure, and only then are failures dropped and values unwrapped.
        return responseObservable.U0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).K(new io.reactivex.functions.Consumer<Result>() {
            @Override
            public final void h(Result result) {
                // A failed result is reported here but still passes on, so complete runs for it as
                // well.
                if (!result.isSuccess()) {
                    Throwable throwable = result.getError();
                    ViewPresenter.companion.handleError(throwable, messageView);
                }
            }
        }).K(new io.reactivex.functions.Consumer<Result>() {
            @Override
            public final void h(Result result) {
                complete.run();
            }
        }).R(IsSuccessPredicate.instance).o0(UnwrapMapper.instance);
    }

}
