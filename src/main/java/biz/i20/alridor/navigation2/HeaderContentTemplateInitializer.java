/*
 * Fills a new template with a "header" region and then a "content" region. ScreenTemplates hands
 * it to createTemplate, which calls invoke, and invoke forwards to configure and returns Unit.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.Template;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HeaderContentTemplateInitializer extends Lambda<Unit> implements Function1<Template, Unit> {
    public static final HeaderContentTemplateInitializer INSTANCE = new HeaderContentTemplateInitializer();

    HeaderContentTemplateInitializer() {
        // Arity 1 for the single Template argument.
        super(1);
    }

    public final void configure(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "template");
        // Unlike the content initializers, this one adds "header" where they add "topbar".
        ComponentBuildersKt.region$default(template, "header", null, 2, null);
        ComponentBuildersKt.region$default(template, "content", null, 2, null);
    }

    @Override
    public Unit invoke(Template template) {
        configure(template);
        return Unit.INSTANCE;
    }
}
