/*
 * Wraps a RealmEntry read from Realm in a new ActionViewModel. A single shared, stateless instance
 * serves as the object factory for ActionStore's companion query factory.
 */
package app.data.realm;

import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ActionCompanionObjectFactory extends TypedFunctionReference<ActionViewModel> implements Function1<RealmEntry, ActionViewModel> {
    public static final ActionCompanionObjectFactory companionObjectFactory = new ActionCompanionObjectFactory();

    ActionCompanionObjectFactory() {
        // Arity 1 matches the one argument that Function1 passes to invoke.
        super(1, ActionViewModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/ActionModel;)V", 0);
    }

    @Override
    public final ActionViewModel invoke(RealmEntry actionModel) {
        // Each call builds a fresh wrapper, so two calls with the same entry give two distinct
        // objects.
        return new ActionViewModel(actionModel);
    }
}
