package app.tracking;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface Trackable {
    Disposable addDisposable(Disposable disposable);

    Disposable connect(Disposable disposable);

    void disposeTag(String str);

    io.reactivex.disposables.CompositeDisposable getDisposables();

    Map<String, Disposable> getSubscriptions();

    Disposable replaceTagged(String str, Disposable disposable);

    public static final class TrackableKt {
        public static Disposable addDisposable(Trackable addDisposable, Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            // The composite holds every tracked disposable, tagged or not, so disposing it ends
            // them all.
            addDisposable.getDisposables().add(disposable);
            return disposable;
        }

        public static Disposable connect(Trackable connect, Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "$this$connect");
            connect.addDisposable(disposable);
            return disposable;
        }

        /**
         * Same as replaceTagged but ignores its return value and hands back the argument.
         */
        public static Disposable connectTagged(Trackable connectTagged, Disposable disposable, String str) {
            Intrinsics.checkNotNullParameter(disposable, "$this$connect");
            Intrinsics.checkNotNullParameter(str, "subscriptionTag");
            connectTagged.replaceTagged(str, disposable);
            return disposable;
        }

        /**
         * Clears the composite first, then disposes tagged entries and empties the map so stale
         * tags do not report a live subscription.
         */
        public static void disposeAll(Trackable disposeAll) {
            disposeAll.getDisposables().clear();
            for (Disposable disposable : disposeAll.getSubscriptions().values()) {
                disposable.dispose();
            }
            disposeAll.getSubscriptions().clear();
        }

        public static void disposeTag(Trackable disposeTag, String subscriptionTag) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            // Removing before disposing means a missing tag is a no-op and the entry never
            // lingers.
            Disposable oldDisposable = (Disposable) disposeTag.getSubscriptions().remove(subscriptionTag);
            if (oldDisposable != null) {
                oldDisposable.dispose();
            }
            if (oldDisposable != null) {
                // Also drops it from the composite so it is not held twice.
                disposeTag.getDisposables().delete(oldDisposable);
            }
        }

        /**
         * An unknown tag counts as disposed, so callers can start a subscription when this returns
         * true.
         */
        public static boolean isTagDisposed(Trackable isTagDisposed, String subscriptionTag) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            Disposable subscription = (Disposable) isTagDisposed.getSubscriptions().get(subscriptionTag);
            return subscription == null || subscription.isDisposed();
        }

        public static Disposable replaceTagged(Trackable replaceTagged, String subscriptionTag, Disposable disposable) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            // put returns the previous holder of the tag; it is disposed and removed from the
            // composite before the new one is added.
            Disposable oldDisposable = (Disposable) replaceTagged.getSubscriptions().put(subscriptionTag, disposable);
            if (oldDisposable != null) {
                oldDisposable.dispose();
            }
            if (oldDisposable != null) {
                replaceTagged.getDisposables().delete(oldDisposable);
            }
            // The new disposable goes into the composite too, so disposeAll reaches it even
            // without the map.
            replaceTagged.getDisposables().add(disposable);
            return disposable;
        }
    }
}
