package biz.i20.alridor.componentdsl;

import io.reactivex.SingleSource;
import g.d.d0;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

final class NetworkErrorTransformer<Upstream, Downstream> implements d0 {

    public static final NetworkErrorTransformer INSTANCE = new NetworkErrorTransformer();

    NetworkErrorTransformer() {
    }

    @Override
    public final SingleSource a(Single it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.v(ResponseUnwrapper.INSTANCE)
            .B(ErrorWrapper.INSTANCE);
    }
}
