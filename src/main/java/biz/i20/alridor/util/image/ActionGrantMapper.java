/*
 * Rx mapper that pairs the Boolean permission outcome with the action captured at construction to
 * produce an ActionGrant.
 */
package biz.i20.alridor.util.image;

import io.reactivex.functions.Function;

final class ActionGrantMapper<T, R> implements Function<Boolean, ActionGrant> {
    final PickAction action;

    ActionGrantMapper(PickAction pickAction) {
        this.action = pickAction;
    }

    @Override
    public final ActionGrant apply(Boolean bool) {
        return new ActionGrant(this.action, bool.booleanValue());
    }
}
