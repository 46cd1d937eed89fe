/*
 * Declares five listener sets, one per callback type, that a registry exposes through getters, and
 * a nested helper class whose static methods add listeners to those sets or remove them. The
 * helpers change a set by calling add or remove on whatever the getter returns. Each getter must
 * therefore hand back the registry's own mutable set rather than a copy, or the change is lost.
 * Each helper rejects a null listener with an exception before it touches any set.
 */
package app.player.listener;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public interface ListenerRegistry {
    Set<PlayerQualityCallback> getNamesListeners();
    Set<PlayWhenReadyListener> getFlagListeners();
    Set<PlayerPositionCallback> getProgressListeners();
    Set<PlayerErrorCallback> getCueListeners();
    Set<PlayerStateCallback> getStateListeners();

    /**
     * The helpers take the registry explicitly as their first parameter. Implementations forward to them, so
     * adding and removing behave the same for every implementation.
     */
    final class RegistryHelpers {
        /**
         * Adding a listener that is already present follows the set's add rules; for a HashSet
         * that means nothing changes.
         */
        public static void addCueListener(ListenerRegistry registry, PlayerErrorCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getCueListeners().add(listener);
        }
        public static void addFlagListener(ListenerRegistry registry, PlayWhenReadyListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getFlagListeners().add(listener);
        }
        public static void addProgressListener(ListenerRegistry registry, PlayerPositionCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getProgressListeners().add(listener);
        }
        public static void addStateListener(ListenerRegistry registry, PlayerStateCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getStateListeners().add(listener);
        }
        public static void addNamesListener(ListenerRegistry registry, PlayerQualityCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getNamesListeners().add(listener);
        }
        /**
         * Removing a listener that is not in the set leaves the set unchanged, as Set.remove does.
         */
        public static void removeFlagListener(ListenerRegistry registry, PlayWhenReadyListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getFlagListeners().remove(listener);
        }
        public static void removeProgressListener(ListenerRegistry registry, PlayerPositionCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getProgressListeners().remove(listener);
        }
        public static void removeStateListener(ListenerRegistry registry, PlayerStateCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            registry.getStateListeners().remove(listener);
        }
    }
}
