package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.f_2;

import io.reactivex.functions.Function;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Performs one blocking NTP request against the public pool with a 5 second timeout and 3 tries;
 * the incoming integer is ignored.
 */
final class FetchNtpTime<T, R> implements Function<Integer, n.c.a<? extends Date>> {
    public static final FetchNtpTime INSTANCE = new FetchNtpTime<>();

    @Override
    public final n.c.a<? extends Date> f(Integer it) {
        f_2 builder = f_2.q();
        builder.x((int) TimeUnit.SECONDS.toMillis(5));
        builder.y(3);
        return builder.u("0.pool.ntp.org");
    }
}
