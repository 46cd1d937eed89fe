/*
 * Fills a newly created template with three regions: "date", then "content", then "topbar".
 * createTemplate calls it as a one-argument function, and invoke forwards to configure and returns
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

final class DateContentTemplateInitializer extends Lambda<Unit> implements Function1<Template, Unit> {
    public static final DateContentTemplateInitializer INSTANCE = new DateContentTemplateInitializer();

    DateContentTemplateInitializer() {
        // Arity 1 matches the single Template argument that Function1 passes.
        super(1);
    }

    public final void configure(@NotNull Template template) {
        Intrinsics.checkNotNullParameter(template, "template");
        // The "date" region is the only difference from the plain content initializer's regions.
        ComponentBuildersKt.region$default(template, "date", null, 2, null);
        ComponentBuildersKt.region$default(template, "content", null, 2, null);
        ComponentBuildersKt.region$default(template, "topbar", null, 2, null);
    }

    @Override
    public Unit invoke(Template template) {
        configure(template);
        return Unit.INSTANCE;
    }
}
