/*
 * A single shared function that ignores its string and returns Unit. createTextFieldWithDefaults
 * uses INSTANCE as the change callback when mask bit 4 is set; the builder itself only passes mask
 * 8.
 */
package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpStringAction INSTANCE = new NoOpStringAction();

    NoOpStringAction() {
        super(1);
    }

    public final void accept(String str) {
        // Default text callback: intentionally empty.
    }

    @Override
    public Unit invoke(String str) {
        accept(str);
        return Unit.INSTANCE;
    }
}
