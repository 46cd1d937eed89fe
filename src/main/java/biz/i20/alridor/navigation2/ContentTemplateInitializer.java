/*
 * Fills a newly created template with its regions, "content" then "topbar". createTemplate calls
 * it as a one-argument function, and invoke adapts configure to Kotlin's Function1 by returning
 * Unit.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.Template;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ContentTemplateInitializer extends Lambda<Unit> implements Function1<Template, Unit> {
    public static final ContentTemplateInitializer INSTANCE = new ContentTemplateInitializer();
    ContentTemplateInitializer() {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument, the
        // template.
        super(1);
    }

    public final void configure(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "template");
        // region is called once per name, in the listed order.
        ComponentBuildersKt.region$default(template, "content", null, 2, null);
        ComponentBuildersKt.region$default(template, "topbar", null, 2, null);
    }

    @Override
    public Unit invoke(Template template) {
        configure(template);
        return Unit.INSTANCE;
    }
}
