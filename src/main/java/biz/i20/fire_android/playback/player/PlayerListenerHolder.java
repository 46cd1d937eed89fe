/*
 * Stores the four callback lists for position, state, quality and error events. Each add method
 * delegates to ListenerRegistry, which fetches the list through the matching getter and appends to
 * it. This works only because each getter returns the same mutable list on every call. No removal
 * method is present here, so registered listeners stay until the holder itself is dropped.
 */
package biz.i20.fire_android.playback.player;

import biz.i20.fire_android.act.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerListenerHolder implements PlayerListenerHost {
    /**
     * Plain ArrayLists with no locking; dispatch loops iterate them in insertion order, so
     * listeners fire in the order they were added.
     */
    private final List<Function1<Long, Unit>> positionListeners = new ArrayList();
    private final List<Function1<PlayerData, Unit>> stateListeners = new ArrayList();
    private final List<Function1<List<String>, Unit>> qualityListeners = new ArrayList();
    private final List<Function1<Integer, Unit>> errorListeners = new ArrayList();

    /**
     * Routed through the shared registry rather than adding to the field directly, so all hosts
     * register listeners the same way.
     */
    public void addPositionListener(Function1<? super Long, Unit> listener) {
        PlayerListenerHost.ListenerRegistry.addPositionListener(this, listener);
    }

    public void addErrorListener(Function1<? super Integer, Unit> listener) {
        PlayerListenerHost.ListenerRegistry.addErrorListener(this, listener);
    }

    /**
     * Returns the live list itself, not a copy, which is what lets ListenerRegistry append to it.
     */
    @Override
    public List<Function1<List<String>, Unit>> getQualityListeners() {
        return qualityListeners;
    }

    @Override
    public List<Function1<Long, Unit>> getPositionListeners() {
        return positionListeners;
    }

    public void addStateListener(Function1<? super PlayerData, Unit> listener) {
        PlayerListenerHost.ListenerRegistry.addStateListener(this, listener);
    }

    public void addQualityListener(Function1<? super List<String>, Unit> listener) {
        PlayerListenerHost.ListenerRegistry.addQualityListener(this, listener);
    }

    @Override
    public List<Function1<PlayerData, Unit>> getStateListeners() {
        return stateListeners;
    }

    @Override
    public List<Function1<Integer, Unit>> getErrorListeners() {
        return errorListeners;
    }
}
