/*
 * A single shared function object that sets up a ScreenModel. It sets the template name to
 * "content" and adds a "content" region, whose builder is PlaylistSectionInit.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentSectionInit extends Lambda implements Function1 {
    public static final ContentSectionInit INSTANCE = new ContentSectionInit();

    ContentSectionInit() {
        super(1);
    }

    public final void applyContent(ScreenModel receiver) {
        ComponentBuildersKt.setTemplateName(receiver, "content");
        // PlaylistSectionInit.INSTANCE is passed as the builder for the region's contents.
        ComponentBuildersKt.region(receiver, "content", PlaylistSectionInit.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a ScreenModel, or the cast throws ClassCastException. Unit is
        // returned because Function1 must return an object.
        applyContent((ScreenModel) o);
        return Unit.INSTANCE;
    }
}
