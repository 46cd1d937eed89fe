/*
 * Input strategy for username login. It sets a username hint, requires a non-blank login and, when
 * enabled, a non-blank password, then builds a by-username LoginRequest from the validated pair.
 */
package biz.i20.alridor.auth.strategy;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.error.ApiException;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UsernameStrategy extends InputStrategy {


    /**
     * Companion.create passes the negated allow-username-login-without-password setting here. The
     * flag only controls the password check.
     */
    public UsernameStrategy(final boolean enabled) {
        super(enabled);
    }

    @Override
    public void bindHint(final TextInputEditText tie, final TextInputLayout til) {
        Intrinsics.checkNotNullParameter(tie, "tie");
        Intrinsics.checkNotNullParameter(til, "til");
        til.setHint(til.getContext().getString(StringIds.user_name_strategy_hint));
    }

    @Override
    public ValidInput validate(String email, String password) {
        // The username arrives in the email parameter. Null or whitespace-only text raises
        // emptyUsername before the password is checked.
        if(email == null || StringsKt.isBlank(email)) {
            throw ApiException.Companion.emptyUsername();
        }
        checkPassword(password);

        return new ValidInput(email, password);
    }

    @Override
    public LoginRequest toAuthInput(final ValidInput validInput) {
        Intrinsics.checkNotNullParameter(validInput, "validInput");

        // The password may be null here when the password check is disabled, because ValidInput
        // accepts a null password.
        return LoginRequest.Companion.byUsername(validInput.getLogin(), validInput.getPassword());
    }
}
