/*
 * Maps any status response to the uuid given at construction, so a creation request emits the
 * client-made uuid instead of the server reply; the argument must be non-null.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.video.model.StatusRequest;

import io.reactivex.functions.Function;

final class ConstantUuidMapper<T, R> implements Function<StatusRequest, String> {

    final String uuid;

    ConstantUuidMapper(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final String apply(StatusRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.uuid;
    }
}
