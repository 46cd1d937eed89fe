/*
 * A shared do-nothing Kotlin function with no arguments: invoke runs the empty body and returns
 * Unit.
 */
package biz.i20.alridor.auth.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void run() {}

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
