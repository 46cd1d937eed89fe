/*
 * Runs a sign-in attempt as one Completable: the strategy validates email and password, turns the
 * valid input into a LoginRequest, and a new AuthorizationRepository authorizes it. Nothing runs
 * until the Completable is subscribed, and a failure at any step ends it with an error.
 */
package biz.i20.alridor.auth.email.register.login;

import biz.i20.alridor.auth.strategy.InputStrategy;
import biz.i20.alridor.auth.strategy.ValidInput;
import biz.i20.alridor.session.AuthorizationRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EmailAuthInteractor {
    private final InputStrategy strategy;

    public final InputStrategy getStrategy() {
        return this.strategy;
    }

    public final Completable authenticate(final String email, final String password) {
        // Validates the input, turns it into an authorize action and runs it
        Single validated = Single.just(1).map(new Function<Integer, ValidInput>() {
            @Override
            public final ValidInput apply(Integer it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Validation runs inside map, so it happens at subscription time and an exception
                // it throws becomes the Completable's error instead of escaping authenticate.
                return EmailAuthInteractor.this.getStrategy().validate(email, password);
            }
        });

        Single actions = validated.map(new FunctionMapper(new AuthorizeActionRef(this.strategy)));

        // A fresh repository is created on each call; the Kotlin default-argument mask 1 gives its
        // first constructor parameter the default value.
        Completable completable = actions.flatMapCompletable(new FunctionMapper(new AuthServiceRef(new AuthorizationRepository(null, 1, null))));
        Intrinsics.checkNotNullExpressionValue(completable, "Single.just(1)\n        .…letable(AuthFlow()::auth)");
        return completable;
    }

    public EmailAuthInteractor(InputStrategy strategy) {
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        this.strategy = strategy;
    }
}
