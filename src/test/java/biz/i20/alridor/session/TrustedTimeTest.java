package biz.i20.alridor.session;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The trusted time is this machine's clock (the TrueTime stand-in), in seconds. */
public class TrustedTimeTest {

    @Test
    public void trustedTimeIsTheClockInSeconds() {
        long before = System.currentTimeMillis() / 1000;
        long trusted = TrustedTime.INSTANCE.getTrustedTimeSeconds();
        long after = System.currentTimeMillis() / 1000;

        assertTrue(before + " <= " + trusted + " <= " + after, before <= trusted && trusted <= after);
    }
}
