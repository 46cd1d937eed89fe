/*
 * Wraps a ConfigModel in a new ViewComponentObject. Its single shared, stateless instance is the
 * object factory of ViewComponentStore's companion query factory.
 */
package app.data.realm;

import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ViewComponentCompanionObjectFactory extends TypedFunctionReference<ViewComponentObject> implements Function1<ConfigModel, ViewComponentObject> {
    public static final ViewComponentCompanionObjectFactory companionObjectFactory = new ViewComponentCompanionObjectFactory();

    ViewComponentCompanionObjectFactory() {
        // Arity 1 matches Function1's one argument.
        super(1, ViewComponentObject.class, "<init>", "<init>(Lbiz/i20/data/database/model/ViewComponentModel;)V", 0);
    }

    @Override
    public final ViewComponentObject invoke(ConfigModel viewComponentModel) {
        // Each call builds a fresh ViewComponentObject, so repeated calls on one model never share
        // a wrapper.
        return new ViewComponentObject(viewComponentModel);
    }
}
