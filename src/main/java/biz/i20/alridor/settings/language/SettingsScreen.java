/*
 * Settings screen that, on construction, registers SettingsContentBuilder with the activity so the
 * screen model gets its template, title and settings region.
 */
package biz.i20.alridor.settings.language;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen whose content is built by {@link SettingsContentBuilder}
 */
public final class SettingsScreen extends ContentComponent {
    public SettingsScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(screen, "screen");
        // The activity given here is the source of the localized title string.
        ComponentBuildersKt.screenComponent(this, new SettingsContentBuilder(screen));
    }
}
