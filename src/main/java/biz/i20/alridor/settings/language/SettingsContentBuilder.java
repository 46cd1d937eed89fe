/*
 * Fills a screen model for the settings page: it sets the "content" template, stores the localized
 * settings title under "name", and fills the "content" region through SettingsSectionBuilder.
 */
package biz.i20.alridor.settings.language;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsContentBuilder extends Lambda implements Function1 {
    final ScreenActivity activity;

    SettingsContentBuilder(ScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void buildContent(ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Template and region use the same name, "content".
        ComponentBuildersKt.setTemplateName(screen, "content");
        screen.put("name", this.activity.getString(StringIds.settings));
        // The shared singleton builder adds the settings view component inside this region.
        ComponentBuildersKt.region(screen, "content", SettingsSectionBuilder.instance);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to ScreenModel; the Unit result satisfies the Function1 contract.
        buildContent((ScreenModel) obj);
        return Unit.INSTANCE;
    }
}
