/*
 * Wraps a ZoneModel in a new Template. Its single shared, stateless instance is the object factory
 * of TemplateStore's companion query factory.
 */
package app.data.realm;

import biz.i20.data.database.model.ZoneModel;
import biz.i20.data.database.wrapper.Template;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class TemplateCompanionObjectFactory extends TypedFunctionReference<Template> implements Function1<ZoneModel, Template> {
    public static final TemplateCompanionObjectFactory companionObjectFactory = new TemplateCompanionObjectFactory();

    TemplateCompanionObjectFactory() {
        // Arity 1 matches Function1's one argument.
        super(1, Template.class, "<init>", "<init>(Lbiz/i20/data/database/model/TemplateModel;)V", 0);
    }

    @Override
    public final Template invoke(ZoneModel templateModel) {
        // Each call returns a separate Template, even for the same model.
        return new Template(templateModel);
    }
}
