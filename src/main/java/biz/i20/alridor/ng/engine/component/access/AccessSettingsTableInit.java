/*
 * Stateless region initializer that adds the access_settings view component to the region it is
 * given; one shared instance is used.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AccessSettingsTableInit extends Lambda<Unit> implements Function1<RegionWrapper, Unit> {
    public final static AccessSettingsTableInit instance = new AccessSettingsTableInit();

    AccessSettingsTableInit() {
        super(1);
    }

    public final void initTable(RegionWrapper regionWrapper) {
        // The mask 2 marks the null argument, so viewComponent uses its own default for it.
        ComponentBuildersKt.viewComponent$default(regionWrapper, "access_settings", null, 2, null);
    }

    @Override
    public Unit invoke(RegionWrapper regionWrapper) {
        initTable(regionWrapper);
        return Unit.INSTANCE;
    }
}
