package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.Completable;

/**
 * This is the backend that sends and checks codes for PhoneAuthFlowImpl.
 */
public interface PhoneAuthService<T> {

    /**
     * Sends a verification code to [phone].
     */
    public Completable sendCode(String phone);

    /**
     * Verifies [code].
     */
    public Completable verifyCode(String code);

    /**
     * Time to wait after a code was sent before a new one may be sent.
     */
    public long resendTimeout();
}
