/*
 * Single shared constructor reference that turns a RealmEntry into an ActionViewModel;
 * ActionViewModel.getAdapter passes INSTANCE to each RealmStore it creates.
 */
package biz.i20.data.database.wrapper;

import org.jetbrains.annotations.NotNull;

import biz.i20.data.database.model.RealmEntry;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ActionViewModelFactory extends TypedFunctionReference<ActionViewModel> implements Function1<RealmEntry, ActionViewModel> {
    public static final ActionViewModelFactory INSTANCE = new ActionViewModelFactory();

    ActionViewModelFactory() {
        super(1, ActionViewModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/ActionModel;)V", 0);
    }

    @NotNull
    @Override
    public final ActionViewModel invoke(RealmEntry it) {
        return new ActionViewModel(it);
    }
}
