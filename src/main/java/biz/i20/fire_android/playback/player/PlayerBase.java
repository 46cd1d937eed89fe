/*
 * Abstract base for VideoPlayback implementations. It delegates all four listener lists to one
 * PlayerListenerHolder and keeps the optional start and end times given at construction for
 * subclasses. The getters hand out the holder's own lists, so anything added through the add
 * methods is seen by a subclass that loops over a getter to dispatch an event.
 */
package biz.i20.fire_android.playback.player;

import biz.i20.fire_android.act.player.PlayerData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PlayerBase implements VideoPlayback, PlayerListenerHost {
    /**
     * One holder per player; it is created with the object and never replaced, so the lists
     * returned by the getters stay the same for the player's lifetime.
     */
    private final PlayerListenerHolder listeners = new PlayerListenerHolder();
    /**
     * Either bound may be null; VideoPlayer turns the pair into a clip range only when both are
     * set.
     */
    private final Long startTime;
    private final Long endTime;

    public PlayerBase(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public List<Function1<List<String>, Unit>> getQualityListeners() {
        return listeners.getQualityListeners();
    }

    @Override
    public List<Function1<Long, Unit>> getPositionListeners() {
        return listeners.getPositionListeners();
    }

    @Override
    public List<Function1<PlayerData, Unit>> getStateListeners() {
        return listeners.getStateListeners();
    }

    @Override
    public List<Function1<Integer, Unit>> getErrorListeners() {
        return listeners.getErrorListeners();
    }

    /**
     * Each add method forwards to the holder, which appends without checking for duplicates, so a
     * listener registered twice is invoked twice per event.
     */
    public void addPositionListener(Function1<? super Long, Unit> listener) {
        listeners.addPositionListener(listener);
    }

    public void addErrorListener(Function1<? super Integer, Unit> listener) {
        listeners.addErrorListener(listener);
    }

    public void addStateListener(Function1<? super PlayerData, Unit> listener) {
        listeners.addStateListener(listener);
    }

    public void addQualityListener(Function1<? super List<String>, Unit> listener) {
        listeners.addQualityListener(listener);
    }

    /**
     * Exposed only to subclasses, which read these bounds while building their engine.
     */
    protected final Long getEndTime() {
        return this.endTime;
    }

    protected final Long getStartTime() {
        return this.startTime;
    }
}
