/*
 * Keeps one HashSet per callback type and returns each through the ListenerRegistry getters. The
 * add and remove methods pass this object to ListenerRegistry.RegistryHelpers, which then changes
 * these same sets. Because HashSet relies on equals and hashCode, registering an equal listener
 * twice keeps a single entry, and the order in which listeners are iterated is unspecified.
 * HashSet is not synchronized, so adding, removing and iterating listeners need to happen on one
 * thread or be guarded by the caller.
 */
package app.player.listener;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerRegistryImpl implements ListenerRegistry {
    private final Set<PlayerStateCallback> stateListeners = new HashSet<>();
    private final Set<PlayerPositionCallback> progressListeners = new HashSet<>();
    private final Set<PlayerErrorCallback> cueListeners = new HashSet<>();
    private final Set<PlayWhenReadyListener> flagListeners = new HashSet<>();
    private final Set<PlayerQualityCallback> namesListeners = new HashSet<>();
    /**
     * This set can be reached only through getIntListeners, so callers add to and remove from the
     * returned set directly.
     */
    private final Set<Function1<Integer, Unit>> intListeners = new HashSet<>();

    public void addCueListener(PlayerErrorCallback listener) {
        // The null check runs before delegation, so a null listener fails here under the parameter
        // name "listener".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.addCueListener(this, listener);
    }

    public void addFlagListener(PlayWhenReadyListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.addFlagListener(this, listener);
    }

    @Override
    public Set<PlayerQualityCallback> getNamesListeners() {
        // Returns the live set. Adding or removing while another loop iterates over this set makes
        // HashSet's iterator throw ConcurrentModificationException.
        return this.namesListeners;
    }

    public void addProgressListener(PlayerPositionCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.addProgressListener(this, listener);
    }

    public void addStateListener(PlayerStateCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.addStateListener(this, listener);
    }

    public void addNamesListener(PlayerQualityCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.addNamesListener(this, listener);
    }

    @Override
    public Set<PlayWhenReadyListener> getFlagListeners() {
        return this.flagListeners;
    }

    @Override
    public Set<PlayerPositionCallback> getProgressListeners() {
        return this.progressListeners;
    }

    public Set<Function1<Integer, Unit>> getIntListeners() {
        return this.intListeners;
    }

    @Override
    public Set<PlayerErrorCallback> getCueListeners() {
        return this.cueListeners;
    }

    public void removeFlagListener(PlayWhenReadyListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeFlagListener(this, listener);
    }

    @Override
    public Set<PlayerStateCallback> getStateListeners() {
        return this.stateListeners;
    }

    public void removeProgressListener(PlayerPositionCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeProgressListener(this, listener);
    }

    public void removeStateListener(PlayerStateCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeStateListener(this, listener);
    }
}
