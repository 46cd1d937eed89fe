/*
 * Single shared constructor reference that turns a RealmRecord into an AccessViewModel;
 * AccessViewModel.getAdapter passes INSTANCE to each RealmStore it creates.
 */
package biz.i20.data.database.wrapper;

import org.jetbrains.annotations.NotNull;

import biz.i20.data.database.model.RealmRecord;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class AccessViewModelFactory extends TypedFunctionReference<AccessViewModel> implements Function1<RealmRecord, AccessViewModel> {
    public static final AccessViewModelFactory INSTANCE = new AccessViewModelFactory();

    AccessViewModelFactory() {
        super(1, AccessViewModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/AccessModel;)V", 0);
    }

    @NotNull
    @Override
    public final AccessViewModel invoke(RealmRecord it) {
        return new AccessViewModel(it);
    }
}
