/*
 * Builds a new ActionViewModel around each RealmEntry. ActionStore hands its shared instance to
 * RealmStore together with RealmEntry.class.
 */
package app.data.realm;

import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ActionObjectFactory extends TypedFunctionReference<ActionViewModel> implements Function1<RealmEntry, ActionViewModel> {
    public static final ActionObjectFactory objectFactory = new ActionObjectFactory();

    ActionObjectFactory() {
        super(1, ActionViewModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/ActionModel;)V", 0);
    }

    @Override
    public final ActionViewModel invoke(RealmEntry actionModel) {
        // There is no caching: every call, even on the same entry, returns a new wrapper.
        return new ActionViewModel(actionModel);
    }
}
