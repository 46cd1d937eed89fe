/*
 * Keeps one pending live-stream synopsis request in a per-instance preference store: saveExtras
 * writes it, and a later createSynopsis turns it into a navigation action and wipes it. Stores are
 * created through the Companion cache, which is given SynopsisPrefsFactory as its constructor.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.data.database.wrapper.ActionViewModel;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SynopsisPrefs extends PreferenceStore {

    public static final Factory Companion = new Factory(null);

    public static final class Factory extends ZalveroInstanceCache<SynopsisPrefs> {
        private Factory() {
            super(SynopsisPrefsFactory.INSTANCE);
        }

        // Synthetic constructor used for the static instance
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }


    public SynopsisPrefs(DefaultSaasInstance zalveroInstance) {
        // Backed by the shared preferences AppUtils gives for the name "FragmentCreatedPrefs" and
        // this instance.
        super(AppUtils.INSTANCE.getSharedPreferences("FragmentCreatedPrefs", zalveroInstance));
        Intrinsics.checkNotNullParameter(zalveroInstance, "zalveroInstance");
    }

    // Builds the stored synopsis action (if a stream id was saved) and clears the stored extras
    public final ActionViewModel createSynopsis() {
        Integer number = PreferenceAccessor.PreferenceAccessorDefaults.getInt(this, "EXTRA_STREAM_ID", 0, 2, null);
        // An id of zero or below counts as none saved: 0 gives a null result, while 42 gives an
        // action for stream 42.
        if (!(number.intValue() > 0)) {
            number = null;
        }
        long startTime = PreferenceAccessor.PreferenceAccessorDefaults.getLong(this, "EXTRA_START_TIME", 0L, 2, null);
        String message = getString("EXTRA_STREAM_MESSAGE");
        // clear() runs after all three reads and before the id check, so the extras are used up
        // even when no action is built.
        clear();

        if (number != null) {
            int streamId = number.intValue();
            // No end is saved with the extras: the synopsis opens with no length set.
            return NavigationActions.liveStreamAction(streamId, startTime, 0L, message);
        }
        return null;
    }

    /**
     * streamId must be above zero for createSynopsis to build an action from these extras later.
     */
    public final void saveExtras(int streamId, long startTime, String message) {
        put("EXTRA_STREAM_ID", streamId);
        put("EXTRA_START_TIME", startTime);
        put("EXTRA_STREAM_MESSAGE", message);
    }
}
