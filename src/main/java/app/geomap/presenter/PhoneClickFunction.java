/*
 * Function reference bound to a GeoMapListener and handed to the view as its phone-selection
 * callback. Invoke casts the argument to PhoneNumber, rejects null, forwards it to the listener's
 * onPhoneSelected, and returns Unit so callers always get a result.
 */
package app.geomap.presenter;

import geomap.model.PhoneNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PhoneClickFunction
        extends FunctionReferenceImpl
        implements Function1 {
    PhoneClickFunction(GeoMapListener listener) {
        super(1, listener, GeoMapListener.class, "redirectOnSnippetPhoneClick",
                "redirectOnSnippetPhoneClick(Lbiz/i20/geomap_zalvero/model/PhoneNumber;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        invokePhoneClick((PhoneNumber) value);
        return Unit.INSTANCE;
    }

    public final void invokePhoneClick(PhoneNumber phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        ((GeoMapListener) this.receiver).onPhoneSelected(phone);
    }
}
