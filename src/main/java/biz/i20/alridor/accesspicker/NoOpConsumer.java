/*
 * Shared RxJava Consumer of Permission values that ignores every value, for subscribe calls that
 * need a success callback.
 */
package biz.i20.alridor.accesspicker;

import app.data.permission.Permission;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<Permission> {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    NoOpConsumer() {
        super();
    }

    @Override
    public final void accept(Permission it) {
    }

}
