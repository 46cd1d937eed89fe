/*
 * Turns a granted ActionGrant into the handler's result for its action, wrapped by
 * PermissionHelper.withWakeUp. A denied grant throws PermissionDeniedException, which the
 * surrounding flatMapMaybe passes downstream as an error signal.
 */
package biz.i20.alridor.util.image;

import biz.i20.alridor.util.image.action.ActionHandler;

import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;

final class ActionGrantResolver<T, R> implements Function<ActionGrant, MaybeSource<? extends PickResult>> {
    final ActionHandler handler;

    ActionGrantResolver(ActionHandler actionHandler) {
        this.handler = actionHandler;
    }

    @Override
    public final MaybeSource<? extends PickResult> apply(ActionGrant actionGrant) {
        if (actionGrant.isGranted()) {
            return PermissionHelper.instance.withWakeUp(this.handler.handle(actionGrant.getAction()));
        }
        throw new com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException(2);
    }
}
