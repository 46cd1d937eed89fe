package biz.i20.alridor.util.image;

import biz.i20.alridor.util.image.action.ActionHandler;

import g.d.h0.g_2;
import g.d.q_2;

final class ActionGrantResolver<T, R> implements g_2<ActionGrant, q_2<? extends PickResult>> {
    final ActionHandler handler;

    ActionGrantResolver(ActionHandler actionHandler) {
        this.handler = actionHandler;
    }

    @Override
    public final q_2<? extends PickResult> f(ActionGrant actionGrant) {
        // Only a granted action is handled. A denial fails the stream with the picker library's
        // permission error.
        if (actionGrant.isGranted()) {
            return PermissionHelper.instance.toPickResult(this.handler.handle(actionGrant.getAction()));
        }
        throw new f.l.a.a.b.e_2(2);
    }
}
