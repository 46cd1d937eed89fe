/*
 * Describes an owner of a CompositeDisposable and a map from tag strings to disposables, with
 * TrackableKt providing the shared behaviour that implementations forward to. Untagged disposables
 * live only in the composite; a tagged one is kept in both, so it is disposed either by its tag or
 * with the whole composite. A tag holds at most one disposable: registering it again disposes and
 * removes the previous one.
 */
package app.tracking;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface Trackable {
    Disposable addDisposable(Disposable disposable);

    Disposable connect(Disposable disposable);

    void disposeTag(String subscriptionTag);

    io.reactivex.disposables.CompositeDisposable getDisposables();

    Map<String, Disposable> getSubscriptions();

    Disposable replaceTagged(String subscriptionTag, Disposable disposable);

    public static final class TrackableKt {
        public static Disposable addDisposable(Trackable trackable, Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            trackable.getDisposables().add(disposable);
            return disposable;
        }

        /**
         * Goes through the interface method so an override of addDisposable also applies here.
         */
        public static Disposable connect(Trackable trackable, Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            trackable.addDisposable(disposable);
            return disposable;
        }

        public static Disposable connectTagged(Trackable trackable, Disposable disposable, String subscriptionTag) {
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            trackable.replaceTagged(subscriptionTag, disposable);
            return disposable;
        }

        /**
         * clear disposes every member but leaves the composite open for new additions, unlike
         * dispose; tagged entries are then disposed and the map emptied.
         */
        public static void disposeAll(Trackable trackable) {
            trackable.getDisposables().clear();
            for (Disposable disposable : trackable.getSubscriptions().values()) {
                disposable.dispose();
            }
            trackable.getSubscriptions().clear();
        }

        public static void disposeTag(Trackable trackable, String subscriptionTag) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            // delete only detaches the entry from the composite without disposing it, which is why
            // the old one is disposed explicitly first; an unknown tag does nothing.
            Disposable oldDisposable = trackable.getSubscriptions().remove(subscriptionTag);
            if (oldDisposable != null) {
                oldDisposable.dispose();
            }
            if (oldDisposable != null) {
                trackable.getDisposables().delete(oldDisposable);
            }
        }

        public static boolean isTagDisposed(Trackable trackable, String subscriptionTag) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            Disposable subscription = trackable.getSubscriptions().get(subscriptionTag);
            return subscription == null || subscription.isDisposed();
        }

        /**
         * For example, with tag "a" holding d1, passing d2 disposes d1, deletes it from the
         * composite and adds d2 to both containers.
         */
        public static Disposable replaceTagged(Trackable trackable, String subscriptionTag, Disposable disposable) {
            Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
            Intrinsics.checkNotNullParameter(disposable, "disposable");
            Disposable oldDisposable = trackable.getSubscriptions().put(subscriptionTag, disposable);
            if (oldDisposable != null) {
                oldDisposable.dispose();
            }
            if (oldDisposable != null) {
                trackable.getDisposables().delete(oldDisposable);
            }
            trackable.getDisposables().add(disposable);
            return disposable;
        }
    }
}
