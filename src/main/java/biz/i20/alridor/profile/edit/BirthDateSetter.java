/*
 * Turns a mutable property reference into a LocalDate-to-Unit function: invoking it stores the
 * date through the property's set. The builder pairs it with a DateOfBirthProperty over the
 * pending profile for the date picker.
 */
package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.reflect.KMutableProperty0;

final class BirthDateSetter extends TypedFunctionReference<Unit> implements Function1<org.threeten.bp.LocalDate, Unit> {
    BirthDateSetter(KMutableProperty0 property) {
        // The property becomes the receiver, and assign casts it back, so only a KMutableProperty0
        // may be passed.
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    public final void assign(org.threeten.bp.LocalDate date) {
        ((KMutableProperty0) this.receiver).set(date);
    }

    @Override
    public Unit invoke(org.threeten.bp.LocalDate date) {
        assign(date);
        return Unit.INSTANCE;
    }
}
