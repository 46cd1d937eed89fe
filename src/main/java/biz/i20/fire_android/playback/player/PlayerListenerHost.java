/*
 * Describes a holder of four listener lists, one per event kind: quality names, position, player
 * data and error code. The nested ListenerRegistry adds a listener by calling the matching getter
 * and appending to the list it returns. Each implementation must therefore return a mutable list
 * that persists between calls.
 */
package biz.i20.fire_android.playback.player;

import biz.i20.fire_android.act.player.PlayerData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PlayerListenerHost {
    /**
     * Must return the same mutable list on every call; an unmodifiable list would make the
     * registry's add throw UnsupportedOperationException.
     */
    List<Function1<List<String>, Unit>> getQualityListeners();

    List<Function1<Long, Unit>> getPositionListeners();

    List<Function1<PlayerData, Unit>> getStateListeners();

    List<Function1<Integer, Unit>> getErrorListeners();

    // The casts below rely on Function1 only consuming its argument.
    public final class ListenerRegistry {
        /**
         * Accepts listeners typed on a supertype of Long and stores them under the list's exact
         * element type, so callers can register broader callbacks.
         */
        public static void addPositionListener(final PlayerListenerHost instance, final Function1<? super Long, Unit> listener) {
            instance.getPositionListeners().add((Function1<Long, Unit>) listener);
        }

        public static void addErrorListener(final PlayerListenerHost instance, final Function1<? super Integer, Unit> listener) {
            instance.getErrorListeners().add((Function1<Integer, Unit>) listener);
        }

        public static void addStateListener(final PlayerListenerHost instance, final Function1<? super PlayerData, Unit> listener) {
            instance.getStateListeners().add((Function1<PlayerData, Unit>) listener);
        }

        public static void addQualityListener(final PlayerListenerHost instance, final Function1<? super List<String>, Unit> listener) {
            instance.getQualityListeners().add((Function1<List<String>, Unit>) listener);
        }
    }
}
