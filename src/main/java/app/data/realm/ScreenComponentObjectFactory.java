/*
 * Turns each ActionArgsModel into a new ScreenModel. ScreenComponentStore passes the shared
 * instance to RealmStore together with ActionArgsModel.class.
 */
package app.data.realm;

import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ScreenComponentObjectFactory extends TypedFunctionReference<ScreenModel> implements Function1<ActionArgsModel, ScreenModel> {
    public static final ScreenComponentObjectFactory objectFactory = new ScreenComponentObjectFactory();

    ScreenComponentObjectFactory() {
        // Arity 1 matches the single argument of Function1.
        super(1, ScreenModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/ScreenComponentModel;)V", 0);
    }

    @Override
    public final ScreenModel invoke(ActionArgsModel screenComponentModel) {
        // A new ScreenModel is built on every call; nothing is cached.
        return new ScreenModel(screenComponentModel);
    }
}
