package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import g.d.r;
import g.d.u;
import g.d.v;

import kotlin.h0.d.l_2;

final  class ResponseTransformer implements v {
    final MessageView messageView;
    final Runnable complete;
    ResponseTransformer(MessageView messageView, Runnable complete) {
        super();
        this.messageView = messageView;
        this.complete = complete;
    }

    @Override
    public final u a(r responseObservable) {
        l_2.g(responseObservable, "responseObservable");
        // Order matters. Errors reach messageView first, then complete runs for every result,
        // success or failure, and only then are failures dropped and values unwrapped.
        return responseObservable.U0(g.d.e0.c.a.a()).K(new g.d.h0.f_2<Result>() {
            @Override
            public final void h(Result result) {
                // A failed result is reported here but still passes on, so complete runs for it as
                // well.
                if (!result.isSuccess()) {
                    Throwable throwable = result.getError();
                    ViewPresenter.companion.handleError(throwable, messageView);
                }
            }
        }).K(new g.d.h0.f_2<Result>() {
            @Override
            public final void h(Result result) {
                complete.run();
            }
        }).R(IsSuccessPredicate.instance).o0(UnwrapMapper.instance);
    }

}
