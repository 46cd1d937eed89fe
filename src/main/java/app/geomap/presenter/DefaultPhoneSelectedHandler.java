package app.geomap.presenter;

import geomap.model.PhoneNumber;
import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default phone handler: rejects a null phone number and otherwise ignores the event.
 */
final class DefaultPhoneSelectedHandler extends m_2 implements l_2<PhoneNumber, a0> {
    public static final DefaultPhoneSelectedHandler INSTANCE = new DefaultPhoneSelectedHandler();

    DefaultPhoneSelectedHandler() {
        super(1);
    }

    public final void handlePhone(PhoneNumber phone) {
        // This null check is the handler's only effect.
        kotlin.h0.d.l_2.g(phone, "it");
    }

    @Override
    public a0 l(PhoneNumber phone) {
        handlePhone(phone);
        return a0.a;
    }
}
