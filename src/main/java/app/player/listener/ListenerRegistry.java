package app.player.listener;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each getter returns the set the helpers change. Under Set rules, adding a present listener
 * leaves it unchanged, and removing an absent one does nothing.
 */
public interface ListenerRegistry {
    Set<PlayerQualityCallback> getNamesListeners();
    Set<PlayWhenReadyListener> getFlagListeners();
    Set<PlayerPositionCallback> getProgressListeners();
    Set<PlayerErrorCallback> getCueListeners();
    Set<PlayerStateCallback> getStateListeners();

    /**
     * The helpers take the registry explicitly as $this. Implementations forward to them, so
     * adding and removing behave the same for every implementation.
     */
    final class RegistryHelpers {
        public static void addCueListener(ListenerRegistry $this, PlayerErrorCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getCueListeners().add(listener);
        }
        public static void addFlagListener(ListenerRegistry $this, PlayWhenReadyListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getFlagListeners().add(listener);
        }
        public static void addProgressListener(ListenerRegistry $this, PlayerPositionCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getProgressListeners().add(listener);
        }
        public static void addStateListener(ListenerRegistry $this, PlayerStateCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getStateListeners().add(listener);
        }
        public static void addNamesListener(ListenerRegistry $this, PlayerQualityCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getNamesListeners().add(listener);
        }
        public static void removeFlagListener(ListenerRegistry $this, PlayWhenReadyListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getFlagListeners().remove(listener);
        }
        public static void removeProgressListener(ListenerRegistry $this, PlayerPositionCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getProgressListeners().remove(listener);
        }
        public static void removeStateListener(ListenerRegistry $this, PlayerStateCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            $this.getStateListeners().remove(listener);
        }
    }
}
