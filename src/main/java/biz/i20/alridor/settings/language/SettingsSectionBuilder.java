/*
 * Singleton builder that adds a view component named "settings" to a region;
 * SettingsContentBuilder uses it for its "content" region.
 */
package biz.i20.alridor.settings.language;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsSectionBuilder extends Lambda implements Function1 {
    public static final SettingsSectionBuilder instance = new SettingsSectionBuilder();

    SettingsSectionBuilder() {
        super(1);
    }

    public final void applySettingsSection(RegionWrapper region) {
        Intrinsics.checkNotNullParameter(region, "region");
        // With the Kotlin default mask 2, the omitted third argument keeps its default value.
        ComponentBuildersKt.viewComponent$default(region, "settings", null, 2, null);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to RegionWrapper; Unit is returned.
        applySettingsSection((RegionWrapper) obj);
        return Unit.INSTANCE;
    }
}
