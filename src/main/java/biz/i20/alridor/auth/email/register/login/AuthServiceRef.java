package biz.i20.alridor.auth.email.register.login;

import biz.i20.alridor.model.server.instance.AuthorizeAction;
import biz.i20.alridor.auth.email.register.login.AuthFlow;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to AuthFlow::auth
final class AuthServiceRef extends TypedFunctionReference<Completable> implements Function1<AuthorizeAction, Completable> {
    AuthServiceRef(AuthFlow flow) {
        super(1, flow, AuthFlow.class, "auth", "auth(Lbiz/i20/alridor/model/server/instance/AuthorizeAction;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public final Completable invoke(AuthorizeAction p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ((AuthFlow) this.receiver).auth(p1);
    }
}
