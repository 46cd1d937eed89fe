/*
 * A base service that fixes the resend timeout at 120, which the flow counts down as seconds.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

public abstract class PhoneAuthServiceBase<T> implements PhoneAuthService<T> {

    @Override
    public long resendTimeout() {
        return 120L;
    }
}
