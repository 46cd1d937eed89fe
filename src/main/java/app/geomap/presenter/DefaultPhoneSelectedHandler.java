/*
 * Shared do-nothing handler for a selected phone number: invoke only rejects a null number and
 * returns Unit, so GeoMapView can hold it until a real handler is set.
 */
package app.geomap.presenter;

import geomap.model.PhoneNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultPhoneSelectedHandler extends Lambda<Unit> implements Function1<PhoneNumber, Unit> {
    public static final DefaultPhoneSelectedHandler INSTANCE = new DefaultPhoneSelectedHandler();

    DefaultPhoneSelectedHandler() {
        super(1);
    }

    public final void handlePhone(PhoneNumber phone) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "it");
    }

    @Override
    public Unit invoke(PhoneNumber phone) {
        handlePhone(phone);
        return Unit.INSTANCE;
    }
}
