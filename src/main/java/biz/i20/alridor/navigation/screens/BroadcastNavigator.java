/*
 * Supplies the broadcast screen's navigator: a ScreenNavigator on the activity's container view
 * that maps screen keys to fragments and intents. "BROADCAST_LIVE" opens a BroadcastLiveFragment
 * with the stored entity id and the container id, and "BROADCAST_ONLINE" opens a
 * BroadcastOnlineFragment with the container id. "ACT_SHARE" returns the share intent from the
 * ShareDelegate base. "ACT" fetches the act and shows it through a template action instead of
 * returning an intent. Any other key falls through to the ScreenNavigator defaults.
 */
package biz.i20.alridor.navigation.screens;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import biz.talretix.fire_android.ViewIds;
import biz.i20.alridor.activity.ActHostActivity;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.broadcastscreen.ShareDelegate;
import biz.i20.fire_android.navigation.ScreenNavigator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class BroadcastNavigator extends ShareDelegate {
    private final int entityId;
    @Override
    protected ru.terrakok.cicerone.Navigator provideNavigator() {
        return new ScreenNavigator(requireAppCompatActivity(), ViewIds.container) {
            @Override
            protected Fragment createFragment(String screen, Object data) {
                Intrinsics.checkNotNullParameter(screen, "screenKey");
                // Each case matches on the hash and then checks equals, since different strings
                // can share a hash. A failed check breaks out to the ScreenNavigator default.
                switch(screen.hashCode()) {
                    case -1678006838: {
                        if (screen.equals("BROADCAST_LIVE")) {
                            // The value held as containerId is what both fragments receive as
                            // their broadcast id.
                            return BroadcastLiveFragment.FACTORY.newInstance(BroadcastNavigator.this.getEntityId(), BroadcastNavigator.this.getContainerId());
                        }
                        break;
                    }
                    case -1861621839: {
                        if (screen.equals("BROADCAST_ONLINE")) {
                            return BroadcastOnlineFragment.FACTORY.newInstance(BroadcastNavigator.this.getContainerId());
                        }
                        break;
                    }
                }
                return super.createFragment(screen, data);
            }

            @Override
            protected Intent createActivityIntent(String screen, Object data) {
                Intrinsics.checkNotNullParameter(screen, "screenKey");
                switch(screen.hashCode()) {
                    case -676718158: {
                        if (screen.equals("ACT_SHARE")) {
                            return BroadcastNavigator.this.share(data);
                        }
                        break;
                    }
                    case 64626: {
                        if (screen.equals("ACT")) {
                            // The broadcast has ended: its act opens in the act player.
                            BroadcastNavigator.this.connect(new FireApiClient().fetchAct(BroadcastNavigator.this.getContainerId()).subscribe(act -> FavoritesKt.showFavoritesInActivity(
                                    NavigationActions.instance.templateAction(ActHostActivity.companion.fromPart(act.createPlayerInfo()), "", "content_fullscreen"), requireAppCompatActivity()), Timber::e));
                            // No intent is returned, so nothing starts here. The act appears once
                            // fetchAct emits, and a fetch error is only logged through Timber.
                            return null;
                        }
                        break;
                    }
                }
                return super.createActivityIntent(screen, data);
            }
        };
    }

    public final int getEntityId() {
        return this.entityId;
    }

    public BroadcastNavigator(Activity activity, Fragment fragment, int entityId, int containerId) {
        super(activity, fragment, containerId);
        this.entityId = entityId;
    }

    public BroadcastNavigator(Activity activity, Fragment fragment, int entityId, int containerId, int n2, DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 1 of the mask replaces the activity with null and bit 2
        // replaces the fragment. BroadcastScreen's mask 2 therefore passes its activity and a null
        // fragment.
        this((n2 & 1) != 0 ? (Activity)null : activity, (n2 & 2) != 0 ? (Fragment)null : fragment, entityId, containerId);
    }
}
