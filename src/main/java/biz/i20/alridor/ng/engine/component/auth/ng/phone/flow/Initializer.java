package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

/**
 * The clock of the phone sign-in: the current time in seconds, the unit of the resend timeout and
 * of the stored send time.
 */
public interface Initializer {

    long now();

    /** The device clock. */
    Initializer SYSTEM = () -> System.currentTimeMillis() / 1000L;
}
