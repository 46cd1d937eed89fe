/*
 * A single shared function object that sets a region's view component to the one named "playlist".
 * ContentSectionInit uses it for its "content" region.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlaylistSectionInit extends Lambda implements Function1 {
    public static final PlaylistSectionInit INSTANCE = new PlaylistSectionInit();

    PlaylistSectionInit() {
        super(1);
    }

    public final void applyPlaylist(RegionWrapper receiver) {
        ComponentBuildersKt.setViewComponent$default(receiver, "playlist", null, 2, null);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a RegionWrapper, or the cast throws. Unit is returned because
        // Function1 must return an object.
        applyPlaylist((RegionWrapper) o);
        return Unit.INSTANCE;
    }
}
