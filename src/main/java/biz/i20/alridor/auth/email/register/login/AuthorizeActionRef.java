package biz.i20.alridor.auth.email.register.login;

import biz.i20.alridor.model.server.instance.AuthorizeAction;
import biz.i20.alridor.auth.strategy.InputStrategy;
import biz.i20.alridor.auth.strategy.ValidInput;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to InputStrategy::createAuthorizeAction
final class AuthorizeActionRef extends TypedFunctionReference<AuthorizeAction> implements Function1<ValidInput, AuthorizeAction> {
    AuthorizeActionRef(InputStrategy strategy) {
        super(1, strategy, InputStrategy.class, "createAuthorizeAction", "createAuthorizeAction(Lbiz/i20/alridor/ng/engine/component/auth/ng/email/strategy/ValidInput;)Lbiz/i20/alridor/model/server/instance/AuthorizeAction;", 0);
    }

    @Override
    public final AuthorizeAction invoke(ValidInput p1) {
        // A null validated input throws here before reaching the strategy.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ((InputStrategy) this.receiver).createAuthorizeAction(p1);
    }
}
