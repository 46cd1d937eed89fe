/*
 * Runs a two-step email verification. requestVerification validates the stored email, asks the API
 * to send a code and keeps the returned verification token. submitCode then validates the stored
 * code and authorizes with that token and code. Each method captures its input value when called,
 * while the later stages read the fields again when they run. So setEmail and setCode must come
 * before the call, and submitCode relies on a token stored by an earlier successful
 * requestVerification. Validation failures arrive as ValidationException errors on the returned
 * stream: codes 1 and 2 for the email, 3 for the code.
 */
package biz.i20.alridor.auth.register;

import android.util.Patterns;

import androidx.annotation.NonNull;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.SendCodeToEmailResponse;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.session.AuthorizationRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EmailVerifier {


    private final ZalveroApiManager api;

    /**
     * Starts empty and is replaced by setEmail; requestVerification validates a snapshot of it and
     * sends the field as it is when the request runs.
     */
    private String email;

    private String code;

    /**
     * Starts empty and is overwritten on each successful requestVerification.
     */
    private String verificationToken;

    public final Completable submitCode() {
        // The code is captured now for validation. If setCode is called afterwards, authorization
        // still reads the newer field value.
        Single single = Single.just(this.code);
        Function1 validator = new EmailVerifier.CodeValidatorRef(this);

        // A ValidationException thrown inside map becomes the Completable's error, so a blank code
        // never reaches authorization.
        Completable result = single.map(new FunctionAdapter(validator)).flatMapCompletable(new Function<Unit, CompletableSource>() {
            @Override
            public final CompletableSource apply(@NonNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Uses the token stored by the most recent successful requestVerification.
                LoginRequest authAction = LoginRequest.Companion.byVerificationCode(verificationToken, code);
                // A new repository is created for each authorization attempt.
                return (new AuthorizationRepository(null, 1, null)).authorize(authAction);
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "Single.just(code)\n      \u2026uth(authAction)\n        }");
        return result;
    }


    public final Single<SendCodeToEmailResponse> requestVerification() {
        Single single = Single.just(this.email);
        Function1 validator = new EmailVerifier.EmailValidatorRef(this);

        // A blank or malformed email fails in map, so the API call is skipped and the Single
        // errors with the ValidationException.
        Single<SendCodeToEmailResponse> result = single.map(new FunctionAdapter(validator)).flatMap(new Function<Unit, SingleSource<? extends SendCodeToEmailResponse>>() {
            @Override
            public final SingleSource<? extends SendCodeToEmailResponse> apply(@NonNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Reads the email field when this stage runs, not the snapshot validated above.
                return api.sendCodeToEmail(email);
            }
        }).doOnSuccess(new Consumer<SendCodeToEmailResponse>() {
            @Override
            public final void accept(SendCodeToEmailResponse response) {
                // Runs only when the send succeeds, so a failed request keeps the previous token.
                verificationToken = response.getData().getVerificationToken();
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "Single.just(email)\n     \u2026rificationToken\n        }");
        return result;
    }

    /**
     * Blank text, including whitespace only, gives code 1. Non-blank text that doesn't match
     * Android's email pattern, such as "abc", gives code 2.
     */
    private final void validateEmail( @NonNull String val) {
        if(StringsKt.isBlank(val)) {
            throw new ValidationException(1);
        } else if(!Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
            throw new ValidationException(2);
        }
    }

    /**
     * Only blankness is checked, so any non-blank text, for example "12a", passes.
     */
    private final void validateCode( @NonNull String val) {
        if(StringsKt.isBlank(val)) {
            throw new ValidationException(3);
        }
    }

    public final void setEmail( @NonNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public final void setCode( @NonNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    public EmailVerifier(ZalveroApiManager api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
        // All three fields start empty, so running either flow before its setter fails validation
        // with code 1 or code 3.
        this.email = "";
        this.code = "";
        this.verificationToken = "";
    }

    /**
     * Reference to {@link #validateCode(String)} as a Kotlin function.
     */
    private static final class CodeValidatorRef extends FunctionReferenceImpl implements Function1 {
        CodeValidatorRef(EmailVerifier verifier) {
            super(1, verifier, EmailVerifier.class, "validateCode", "validateCode(Ljava/lang/String;)V", 0);
        }

        /**
         * Returns Unit so that the map step emits Unit on success, which is the type the following
         * flatMap stages accept.
         */
        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }

        public final void invoke(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            ((EmailVerifier) receiver).validateCode(code);
        }
    }

    /**
     * Reference to {@link #validateEmail(String)} as a Kotlin function.
     */
    private static final class EmailValidatorRef extends FunctionReferenceImpl implements Function1 {
        EmailValidatorRef(EmailVerifier verifier) {
            super(1, verifier, EmailVerifier.class, "validateEmail", "validateEmail(Ljava/lang/String;)V", 0);
        }

        /**
         * Same shape as the code reference: validation errors propagate as exceptions, and success
         * yields Unit.
         */
        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }

        public final void invoke(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            ((EmailVerifier) receiver).validateEmail(email);
        }
    }

}
