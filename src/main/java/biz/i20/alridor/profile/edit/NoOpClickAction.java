/*
 * A single shared, stateless zero-argument function that does nothing and returns Unit.
 * AvatarProfileItem's defaults constructor uses INSTANCE as the click action when mask bit 32 is
 * set.
 */
package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpClickAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpClickAction INSTANCE = new NoOpClickAction();

    NoOpClickAction() {
        super(0);
    }

    public final void doNothing() {
        // Default click action: intentionally empty.
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
