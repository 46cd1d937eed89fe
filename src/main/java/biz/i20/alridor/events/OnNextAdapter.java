package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Forwards each created model into the subject passed at construction, so it re-enters the
 * subscribe chain.
 */
final class OnNextAdapter extends k_2 implements l_2 {
    OnNextAdapter(g.d.o0.b subject) {
        super(1, subject, g.d.o0.b.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }
    @Override
    public Object l(Object p1) {
        emit((FireBmEventModel) p1);
        return a0.a;
    }
    public final void emit(FireBmEventModel model) {
        kotlin.h0.d.l_2.g(model, "p1");
        ((g.d.o0.b) ((k_2) this).g).d(model);
    }
}
