/*
 * Adapts Google Play Services Tasks to RxJava Singles. signInWithCredential starts a Firebase
 * sign-in and wraps the task it gets back. fromTaskFactory builds a Single that calls its factory
 * on each subscription and passes on the task's result or exception.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import kotlin.jvm.functions.Function0;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import io.reactivex.Single;

public final class RxFirebaseAuth {
    private final FirebaseAuth firebaseAuth;
    public static final Companion Companion = new Companion();

    public final Single<com.google.firebase.auth.AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        // The sign-in starts here, when the method is called; subscribing later only listens to
        // this task and does not sign in again.
        com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task = this.firebaseAuth.signInWithCredential(credential);
        return TaskToSingleKt.toSingle(task);
    }

    public RxFirebaseAuth(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    public static final class Companion {
        /**
         * The factory is invoked once per subscriber, so a factory that creates a new task starts
         * new work on every subscribe.
         */
        public final <T> Single<T> fromTaskFactory(final Function0<? extends com.google.android.gms.tasks.Task<T>> taskFactory) {
            Single<T> single = Single.fromPublisher(new org.reactivestreams.Publisher<T>() {
                @Override
                public final void subscribe(final org.reactivestreams.Subscriber<? super T> subscriber) {
                    taskFactory.invoke().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<T>() {
                        @Override
                        public final void onComplete(com.google.android.gms.tasks.Task<T> it) {
                            // A successful task emits its result and then completes; any other
                            // outcome is passed on as an error with the task's exception.
                            if(it.isSuccessful()) {
                                subscriber.onNext(it.getResult());
                                subscriber.onComplete();
                            } else {
                                subscriber.onError(it.getException());
                            }

                        }
                    });
                }
            });
            return single;
        }

        /**
         * The only instance is the static Companion field.
         */
        private Companion() {
        }
    }
}
