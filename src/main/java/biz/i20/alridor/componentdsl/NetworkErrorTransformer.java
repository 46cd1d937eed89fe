/*
 * Unwraps each Retrofit response and then routes every error through ErrorWrapper. Because that
 * step comes after the map, exceptions thrown while unwrapping also pass through it, already as
 * ApiException.
 */
package biz.i20.alridor.componentdsl;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

final class NetworkErrorTransformer<Upstream, Downstream> implements SingleTransformer {

    public static final NetworkErrorTransformer INSTANCE = new NetworkErrorTransformer();

    NetworkErrorTransformer() {
    }

    @Override
    public final SingleSource apply(Single it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ResponseUnwrapper.INSTANCE)
            .onErrorResumeNext(ErrorWrapper.INSTANCE);
    }
}
