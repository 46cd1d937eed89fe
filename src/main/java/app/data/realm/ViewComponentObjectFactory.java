/*
 * Turns each ConfigModel into a new ViewComponentObject. ViewComponentStore hands the shared
 * instance to RealmStore together with ConfigModel.class.
 */
package app.data.realm;

import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ViewComponentObjectFactory extends TypedFunctionReference<ViewComponentObject> implements Function1<ConfigModel, ViewComponentObject> {
    public static final ViewComponentObjectFactory objectFactory = new ViewComponentObjectFactory();

    ViewComponentObjectFactory() {
        // Arity 1 matches the single argument of Function1.
        super(1, ViewComponentObject.class, "<init>", "<init>(Lbiz/i20/data/database/model/ViewComponentModel;)V", 0);
    }

    @Override
    public final ViewComponentObject invoke(ConfigModel viewComponentModel) {
        // There is no caching; each call allocates a new wrapper.
        return new ViewComponentObject(viewComponentModel);
    }
}
