/*
 * Turns each ZoneModel into a new Template. TemplateStore hands the shared instance to RealmStore
 * together with ZoneModel.class.
 */
package app.data.realm;

import biz.i20.data.database.model.ZoneModel;
import biz.i20.data.database.wrapper.Template;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class TemplateObjectFactory extends TypedFunctionReference<Template> implements Function1<ZoneModel, Template> {
    public static final TemplateObjectFactory objectFactory = new TemplateObjectFactory();

    TemplateObjectFactory() {
        // Arity 1 matches the single argument of Function1.
        super(1, Template.class, "<init>", "<init>(Lbiz/i20/data/database/model/TemplateModel;)V", 0);
    }

    @Override
    public final Template invoke(ZoneModel templateModel) {
        // A new Template is built on every call; nothing is cached.
        return new Template(templateModel);
    }
}
