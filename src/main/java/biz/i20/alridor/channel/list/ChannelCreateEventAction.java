/*
 * Single-argument function, shared as INSTANCE, that gives a RegionWrapper the view component name
 * "CHANNEL_CREATE". ChannelCreateInitializer passes it to ComponentBuildersKt.region to set up the
 * "content" region of the create-channel screen.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelCreateEventAction extends Lambda implements Function1 {
    public static final ChannelCreateEventAction INSTANCE;

    public final void setEventName(RegionWrapper region) {
        // Under Kotlin's default-argument convention, mask 2 marks the second parameter as
        // omitted, so the null only fills its slot and that parameter keeps its default.
        ComponentBuildersKt.setViewComponent$default(region, "CHANNEL_CREATE", null, 2, null);
    }

    ChannelCreateEventAction() {
        super(1);
    }

    static {
        ChannelCreateEventAction instance;
        INSTANCE = instance = new ChannelCreateEventAction();
    }

    @Override
    public Object invoke(Object region) {
        setEventName((RegionWrapper) region);
        return Unit.INSTANCE;
    }
}
