/*
 * RxJava flatMap step that unwraps a server instance-list response. A successful one yields its
 * instance records, and a failed one yields an error carrying the server's message and the
 * response itself.
 */
package biz.i20.alridor.saas.remote;

import biz.i20.alridor.saas.instance.InstanceInfoServer;
import biz.i20.alridor.saas.instance.InstanceListResponse;

import app.errors.ApiError;
import app.errors.AppException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

final class ServerEventsMapper<T, R> implements Function<InstanceListResponse, SingleSource<? extends List<? extends InstanceInfoServer>>> {

    public static final ServerEventsMapper INSTANCE = new ServerEventsMapper();

    ServerEventsMapper() {
    }

    @Override
    public final SingleSource<? extends List<InstanceInfoServer>> apply(InstanceListResponse t) {
        Single u;

        if (t.isSuccess()) {
            u = Single.just(t.getInstances());
        } else {
            ApiError error = t.getError();
            // A failed response without an error throws NullPointerException here, which RxJava
            // delivers downstream as the error instead.
            Objects.requireNonNull(error);
            u = Single.error(new AppException(error.getMessage(), t));
        }

        return u;
    }
}
