/*
 * Wraps an ActionArgsModel in a new ScreenModel. Its single shared, stateless instance is the
 * object factory of ScreenComponentStore's companion query factory.
 */
package app.data.realm;

import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ScreenComponentCompanionObjectFactory extends TypedFunctionReference<ScreenModel> implements Function1<ActionArgsModel, ScreenModel> {
    public static final ScreenComponentCompanionObjectFactory companionObjectFactory = new ScreenComponentCompanionObjectFactory();

    ScreenComponentCompanionObjectFactory() {
        // Arity 1 matches Function1's single argument.
        super(1, ScreenModel.class, "<init>", "<init>(Lbiz/i20/data/database/model/ScreenComponentModel;)V", 0);
    }

    @Override
    public final ScreenModel invoke(ActionArgsModel screenComponentModel) {
        // Every call yields a distinct ScreenModel, even when it is given the same model twice.
        return new ScreenModel(screenComponentModel);
    }
}
