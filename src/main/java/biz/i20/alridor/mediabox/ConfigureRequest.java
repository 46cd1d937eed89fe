/*
 * A stateless one-argument function, shared through INSTANCE, that sets a region's view component
 * to fireMediaBoxList. ScreenListSetup applies it to the content region of the media box screen.
 */
package biz.i20.alridor.mediabox;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfigureRequest extends Lambda implements Function1 {
    public static final ConfigureRequest INSTANCE = new ConfigureRequest();

    public final void configureRequest(RegionWrapper regionWrapper) {
        Intrinsics.checkNotNullParameter(regionWrapper, "regionWrapper");
        // Mask 2 gives the second parameter after the region its default value.
        ComponentBuildersKt.setViewComponent$default(regionWrapper, "fireMediaBoxList", null, 2, null);
    }

    ConfigureRequest() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configureRequest((RegionWrapper) obj);
        return Unit.INSTANCE;
    }
}
