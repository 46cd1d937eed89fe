package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a phone sign-in flow that exposes its progress, countdown state and errors as observable
 * streams for a UI.
 */
public interface PhoneAuthFlow {

    /**
     * Asks the phone auth service to send a code to [phone].
     * If [phone] is blank, it shows and returns a PhoneIsEmptyError.
     * If the last code sent has not expired yet, no new code is sent: the countdown in
     * [currentState] is restarted with the remaining time and the completable completes.
     * Otherwise a new code is sent and, once sent, the countdown is started if it is not
     * already running.
     */
    public abstract Completable sendCode(String phone);

    /**
     * Verifies [code] through the [PhoneAuthService.verifyCode] method.
     * An empty code fails with a VerificationCodeIsEmptyError without calling the service.
     * Errors are also reported through [errorState].
     */
    public abstract Completable verifyCode(String code);

    /**
     * Resets internal state
     */
    public abstract void reset();

    /**
     * Progress of this flow, to be shown on the UI
     */
    public abstract Observable<ProgressState> progressState();

    /**
     * This is the current step of the flow; while a countdown runs it emits a WaitingCode with the
     * time left.
     */
    public abstract Observable<PhoneAuthState> currentState();

    /**
     * This emits NoErrors, or the last error raised by sendCode or verifyCode.
     */
    public abstract Observable<ErrorState> errorState();

    // Initializes Starter together with this interface.
    static boolean starterLoaded = loadStarter();

    /**
     * Touching Starter.INSTANCE forces that class to load when the interface does.
     */
    static boolean loadStarter() {
        Starter starter = Starter.INSTANCE;
        return true;
    }

    final class Starter {
        static final Starter INSTANCE = new Starter();
        private Starter() {}
    }

    /**
     * Each subtype has one shared instance and the constructor is private, so identity comparison
     * is enough.
     */
    abstract class ProgressState {
        private ProgressState() {
        }

        public static final class Visible extends ProgressState {
            public static final Visible INSTANCE = new Visible();
            private Visible() {super();}
        }

        public static final class Gone extends ProgressState {
            public static final Gone INSTANCE = new Gone();
            private Gone() {super();}
        }
    }

    abstract class PhoneAuthState {
        private PhoneAuthState() {
        }

        public static final class WaitingCode extends PhoneAuthState {

            /**
             * This is the number of seconds left in the countdown, as produced by the timer.
             */
            private final long timeRemaining;

            private final String phone;

            public WaitingCode(long timeRemaining, String phone) {
                super();
                this.timeRemaining = timeRemaining;
                Intrinsics.checkNotNullParameter(phone, "phone");
                this.phone = phone;
            }

            public final String getPhone() {
                return this.phone;
            }

            public final long getTimeRemaining() {
                return this.timeRemaining;
            }

            /**
             * Two WaitingCode states are equal only when both the time left and the phone match,
             * so each tick is a distinct value.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof WaitingCode) {
                        WaitingCode that = (WaitingCode)other;
                        if (this.timeRemaining == that.timeRemaining && Intrinsics.areEqual(this.phone, that.phone)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            public int hashCode() {
                // The hash is combined as timeHash * 31 plus the phone hash, with 0 used for a
                // null phone.
                int timeHash = Long.hashCode(this.timeRemaining);
                String phone = this.phone;
                return (timeHash * 31 + (phone != null ? phone.hashCode() : 0));
            }

            public String toString() {
                return "WaitingCode(timeRemaining=" + this.timeRemaining + ", phone=" + this.phone + ")";
            }
        }

        /**
         * The default state of this flow.
         */
        public static final class InputPhone extends PhoneAuthState {
            public static final InputPhone INSTANCE = new InputPhone();
            private InputPhone() {super();}
        }

        public static final class CodeExpired extends PhoneAuthState {
            public static final CodeExpired INSTANCE = new CodeExpired();
            private CodeExpired() {super();}
        }
    }

    abstract class ErrorState {

        private ErrorState() {}

        public static final class NoErrors extends ErrorState {

            public static final NoErrors INSTANCE = new NoErrors();
            private NoErrors() {super();}
        }

        /**
         * Equality is delegated to the Throwable, so two different exception objects with the same
         * message are not equal.
         */
        public static final class Error extends ErrorState {

            private final Throwable error;

            public Error(Throwable error) {
                super();
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Throwable getError() {
                return this.error;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Error) {
                        Error that = (Error)other;
                        if (Intrinsics.areEqual(this.error, that.error)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            public int hashCode() {
                Throwable error = this.error;
                return error != null ? error.hashCode() : 0;
            }

            public String toString() {
                return "Error(error=" + this.error + ")";
            }
        }
    }
}
