/*
 * A scene entry for a current event. The stream item from the state becomes the SceneItem base
 * value, and the whole state is kept so getCurrentEvent can return it.
 */
package biz.i20.alridor.currentevent.ui;

import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.alridor.media.aspect.SceneItem;
import biz.i20.fire_android.model.StreamItem;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentEventViewModel extends SceneItem {
    private final CurrentEventState currentEvent;

    public CurrentEventViewModel(CurrentEventState currentEventState) {
        // Nothing may run before super(), so the act is read in a static helper, and a null state
        // fails its check there.
        super(requireAct(currentEventState));
        this.currentEvent = currentEventState;
    }

    // Checks the argument before it is handed to the super constructor.
    private static StreamItem requireAct(CurrentEventState currentEventState) {
        Intrinsics.checkNotNullParameter(currentEventState, "currentEvent");
        return currentEventState.getAct();
    }

    public final CurrentEventState getCurrentEvent() {
        return this.currentEvent;
    }
}
