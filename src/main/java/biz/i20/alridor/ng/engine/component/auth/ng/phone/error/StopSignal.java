package biz.i20.alridor.ng.engine.component.auth.ng.phone.error;

/**
 * Stateless signal object; use {@link #INSTANCE}.
 */
public final class StopSignal extends Throwable {

    /**
     * The single shared instance is thrown and caught by identity; the private constructor keeps
     * it the only one.
     */
    public static final StopSignal INSTANCE = new StopSignal();

    private StopSignal() {}
}
