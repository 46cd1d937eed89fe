package biz.i20.alridor.mediabox;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Sets a region's view component to fireMediaBoxList with the other arguments left at defaults.
 */
final class ConfigureRequest extends m_2 implements l_2 {
    public static final ConfigureRequest INSTANCE = new ConfigureRequest();

    public final void configureRequest(RegionWrapper regionWrapper) {
        kotlin.h0.d.l_2.g(regionWrapper, "$receiver");
        ComponentBuildersKt.setViewComponentWithDefaults$default(regionWrapper, "fireMediaBoxList", null, 2, null);
    }

    ConfigureRequest() {
        super(1);
    }

    @Override
    public Object l(Object obj) {
        RegionWrapper regionWrapper = (RegionWrapper) obj;
        configureRequest(regionWrapper);
        // Returns Unit, as a Kotlin one-argument function must.
        return a0.a;
    }
}
