/*
 * Adapts AuthorizationRepository.authorize into a one-argument function so it can be passed
 * through FunctionMapper into an RxJava chain. The repository given to the constructor is the
 * receiver that every call goes to.
 */
package biz.i20.alridor.auth.email.register.login;

import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.session.AuthorizationRepository;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to AuthorizationRepository::authorize
final class AuthServiceRef extends TypedFunctionReference<Completable> implements Function1<LoginRequest, Completable> {
    AuthServiceRef(AuthorizationRepository flow) {
        // Arity 1 and the name and signature strings describe the referenced method to the base
        // class; invoke calls the receiver directly.
        super(1, flow, AuthorizationRepository.class, "authorize", "authorize(Lbiz/i20/alridor/auth/LoginRequest;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public final Completable invoke(LoginRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return ((AuthorizationRepository) this.receiver).authorize(request);
    }
}
