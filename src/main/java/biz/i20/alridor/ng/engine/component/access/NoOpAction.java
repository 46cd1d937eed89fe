/*
 * Empty completion callback; refreshUsers uses it so that only doFinally reacts to success.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
