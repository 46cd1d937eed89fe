/*
 * Wraps InputStrategy.toAuthInput as a one-argument function that turns validated input into a
 * LoginRequest; EmailAuthInteractor maps its validated Single through it before authorization
 * runs.
 */
package biz.i20.alridor.auth.email.register.login;

import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.auth.strategy.InputStrategy;
import biz.i20.alridor.auth.strategy.ValidInput;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to InputStrategy::toAuthInput
final class AuthorizeActionRef extends TypedFunctionReference<LoginRequest> implements Function1<ValidInput, LoginRequest> {
    AuthorizeActionRef(InputStrategy strategy) {
        super(1, strategy, InputStrategy.class, "toAuthInput", "toAuthInput(Lbiz/i20/alridor/auth/strategy/ValidInput;)Lbiz/i20/alridor/auth/LoginRequest;", 0);
    }

    @Override
    public final LoginRequest invoke(ValidInput input) {
        // A null input throws here, and inside an RxJava map that exception becomes the stream's
        // error.
        Intrinsics.checkNotNullParameter(input, "input");
        return ((InputStrategy) this.receiver).toAuthInput(input);
    }
}
