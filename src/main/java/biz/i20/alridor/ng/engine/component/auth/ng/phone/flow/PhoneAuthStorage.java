/*
 * Stores the last phone and send time, which the flow reads to resume or restart its countdown.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

public interface PhoneAuthStorage {
    public abstract String getPhone();

    public abstract long getLastSentTime();

    public abstract void setLastSentTime(long value);

    public abstract void setPhone(String phone);
}
