package biz.i20.alridor.profile.description;

/**
 * Wraps a no-argument block so it can be passed where an action with run() is expected.
 */
final class ActionAdapter implements g.d.h0.a {
    private final kotlin.h0.c.a block;

    ActionAdapter(kotlin.h0.c.a handler) {
        this.block = handler;
    }

    @Override
    public final void run() {
        this.block.c();
    }
}
