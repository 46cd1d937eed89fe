package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import kotlin.jvm.functions.Function0;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.b0;

import io.reactivex.Single;

public final class RxFirebaseAuth {
    private final FirebaseAuth firebaseAuth;
    public static final Companion Companion = new Companion();

    public final Single<com.google.firebase.auth.d_2> signInWithCredential(b0 credential) {
        f.i.a.c.k.i_2<com.google.firebase.auth.d_2> task = this.firebaseAuth.g(credential);
        return TaskToSingleKt.toSingle(task);
    }

    public RxFirebaseAuth(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    public static final class Companion {
        /**
         * The task is created only on subscription and its result is delivered once; a failed task
         * emits its exception as the error.
         */
        public final <T> Single<T> fromTaskFactory(final Function0<? extends f.i.a.c.k.i_2<T>> taskFactory) {
            Single<T> single = Single.s(new n.c.a<T>() {
                @Override
                public final void b(final n.c.b<? super T> subscriber) {
                    taskFactory.c().b(new f.i.a.c.k.d_2<T>() {
                        @Override
                        public final void a(f.i.a.c.k.i_2<T> it) {
                            if(it.p()) {
                                subscriber.d(it.l());
                                subscriber.onComplete();
                            } else {
                                subscriber.a(it.k());
                            }

                        }
                    });
                }
            });
            return single;
        }

        private Companion() {
        }
    }
}
