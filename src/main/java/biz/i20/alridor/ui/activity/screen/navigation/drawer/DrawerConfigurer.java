/*
 * Shared two-argument function object that prepares an ActionArgsModel inside a Realm. It sets the
 * model's zone to the template found by the name "hamburger_menu" and stores TRUE under the key
 * SLEEP_UPDATERS_ON_START.
 */
package biz.i20.alridor.ui.activity.screen.navigation.drawer;

import biz.i20.data.database.model.ActionArgsModel;

import app.data.realm.TemplateStore;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DrawerConfigurer extends Lambda implements Function2 {

    public static final DrawerConfigurer INSTANCE = new DrawerConfigurer();

    DrawerConfigurer() {
        // Arity 2 matches the Function2 contract.
        super(2);
    }

    public final void configure(Realm realm, ActionArgsModel model) {
        model.setZone(TemplateStore.companion.queryByName(realm, "hamburger_menu"));
        model.putValue(realm, "SLEEP_UPDATERS_ON_START", Boolean.TRUE);
    }

    @Override
    public Object invoke(Object realm, Object model) {
        // The untyped arguments are cast, so a wrong argument type fails with ClassCastException;
        // Unit is returned because the function has no result.
        configure((Realm) realm, (ActionArgsModel) model);
        return Unit.INSTANCE;
    }
}
