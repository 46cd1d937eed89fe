package app.player.listener;

import java.util.HashSet;
import java.util.Set;

import kotlin.a0;
import kotlin.h0.c.l_2;

/**
 * Each listener kind has its own HashSet: duplicates collapse, iteration order is unspecified, and
 * no access is synchronized.
 */
public final class ListenerRegistryImpl implements ListenerRegistry {
    private final Set<PlayerStateCallback> stateListeners = new HashSet<>();
    private final Set<PlayerPositionCallback> progressListeners = new HashSet<>();
    private final Set<PlayerErrorCallback> cueListeners = new HashSet<>();
    private final Set<PlayWhenReadyListener> flagListeners = new HashSet<>();
    private final Set<PlayerQualityCallback> namesListeners = new HashSet<>();
    /**
     * Reachable only through getIntListeners, so callers add to and remove from the returned set
     * directly.
     */
    private final Set<l_2<Integer, a0>> intListeners = new HashSet<>();

    /**
     * Every add or remove forwards to RegistryHelpers, which changes the same field the matching
     * getter returns.
     */
    public void addCueListener(PlayerErrorCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.addCueListener(this, listener);
    }

    public void addFlagListener(PlayWhenReadyListener listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.addFlagListener(this, listener);
    }

    @Override
    public Set<PlayerQualityCallback> getNamesListeners() {
        // Returns the field itself, not a copy, so changes made by callers affect every later
        // iteration over it.
        return this.namesListeners;
    }

    public void addProgressListener(PlayerPositionCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.addProgressListener(this, listener);
    }

    public void addStateListener(PlayerStateCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.addStateListener(this, listener);
    }

    public void addNamesListener(PlayerQualityCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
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

    public Set<l_2<Integer, a0>> getIntListeners() {
        return this.intListeners;
    }

    @Override
    public Set<PlayerErrorCallback> getCueListeners() {
        // The same set that addCueListener fills; PlayerErrorCallback instances receive cue
        // updates through onCuesChanged.
        return this.cueListeners;
    }

    public void removeFlagListener(PlayWhenReadyListener listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeFlagListener(this, listener);
    }

    @Override
    public Set<PlayerStateCallback> getStateListeners() {
        return this.stateListeners;
    }

    public void removeProgressListener(PlayerPositionCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeProgressListener(this, listener);
    }

    public void removeStateListener(PlayerStateCallback listener) {
        kotlin.h0.d.l_2.g(listener, "listener");
        ListenerRegistry.RegistryHelpers.removeStateListener(this, listener);
    }
}
