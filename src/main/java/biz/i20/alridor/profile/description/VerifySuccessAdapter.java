package biz.i20.alridor.profile.description;

/**
 * Adapts the success block of a verification request to an action that run() invokes once.
 */
final class VerifySuccessAdapter implements g.d.h0.a {
    private final kotlin.h0.c.a block;

    VerifySuccessAdapter(kotlin.h0.c.a handler) {
        this.block = handler;
    }

    @Override
    public final void run() {
        this.block.c();
    }
}
