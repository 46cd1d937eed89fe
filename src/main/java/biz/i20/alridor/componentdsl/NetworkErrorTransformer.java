package biz.i20.alridor.componentdsl;

import g.d.c0;
import g.d.d0;
import g.d.y;

import kotlin.h0.d.l_2;

final class NetworkErrorTransformer<Upstream, Downstream> implements d0 {

    public static final NetworkErrorTransformer INSTANCE = new NetworkErrorTransformer();

    NetworkErrorTransformer() {
    }

    @Override
    public final c0 a(y it) {
        l_2.g(it, "it");
        return it.v(ResponseUnwrapper.INSTANCE)
            .B(ErrorWrapper.INSTANCE);
    }
}
