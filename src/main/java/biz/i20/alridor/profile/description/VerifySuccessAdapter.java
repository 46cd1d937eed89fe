/*
 * Runs a Kotlin no-argument function as an RxJava Action; the presenter uses it as the completion
 * handler of the verify request.
 */
package biz.i20.alridor.profile.description;

final class VerifySuccessAdapter implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 block;

    VerifySuccessAdapter(kotlin.jvm.functions.Function0 handler) {
        this.block = handler;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
