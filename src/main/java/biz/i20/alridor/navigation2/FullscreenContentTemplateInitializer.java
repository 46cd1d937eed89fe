/*
 * Fills a new template with the regions "content" and "topbar", the same calls the plain content
 * initializer makes. ScreenTemplates passes it to createTemplate under the name
 * "content_fullscreen", and invoke adapts configure to Function1.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.Template;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FullscreenContentTemplateInitializer extends Lambda<Unit> implements Function1<Template, Unit> {
    public static final FullscreenContentTemplateInitializer INSTANCE = new FullscreenContentTemplateInitializer();

    FullscreenContentTemplateInitializer() {
        // Arity 1 for the single Template argument.
        super(1);
    }

    public final void configure(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "template");
        // Regions are added by name in this order, with the same arguments the content initializer
        // uses.
        ComponentBuildersKt.region$default(template, "content", null, 2, null);
        ComponentBuildersKt.region$default(template, "topbar", null, 2, null);
    }

    @Override
    public Unit invoke(Template template) {
        configure(template);
        return Unit.INSTANCE;
    }
}
