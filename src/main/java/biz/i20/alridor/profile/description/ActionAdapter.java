/*
 * Wraps a Kotlin no-argument function as an RxJava Action, so each run calls the function and
 * drops its result.
 */
package biz.i20.alridor.profile.description;

final class ActionAdapter implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 block;

    ActionAdapter(kotlin.jvm.functions.Function0 handler) {
        this.block = handler;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
