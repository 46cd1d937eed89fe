/*
 * Turns a mutable property reference into a String-to-Unit function that stores each value through
 * the property's set. The builder wraps a CityProperty over the pending profile, so city edits are
 * written there.
 */
package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.reflect.KMutableProperty0;

final class CitySetter extends TypedFunctionReference<Unit> implements Function1<String, Unit> {
    CitySetter(KMutableProperty0 property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    public final void assign(String str) {
        ((KMutableProperty0) this.receiver).set(str);
    }

    @Override
    public Unit invoke(String str) {
        assign(str);
        return Unit.INSTANCE;
    }
}
