/*
 * Time source reporting whole seconds; NtpClock implements it.
 */
package biz.i20.fire_android.time.ntp;

public interface Clock {
    long getTimeSeconds();
}
