/*
 * Input strategy for code login. It sets a code hint on the form, requires a non-blank login and,
 * when enabled, a non-blank password, then builds a by-code LoginRequest from the validated pair.
 */
package biz.i20.alridor.auth.strategy;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.error.ApiException;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CodeStrategy extends InputStrategy {


    /**
     * InputStrategy.Companion.create passes the negated allow-code-login-without-password setting
     * here. The flag only controls the password check.
     */
    public CodeStrategy(final boolean enabled) {
        super(enabled);
    }

    @Override
    public void bindHint(final TextInputEditText tie, final TextInputLayout til) {
        Intrinsics.checkNotNullParameter(tie, "tie");
        Intrinsics.checkNotNullParameter(til, "til");
        til.setHint(til.getContext().getString(StringIds.code_password_strategy_hint));
    }

    @Override
    public ValidInput validate(String email, String password) {
        // The login arrives in the email parameter. Null or blank text, such as "  ", raises the
        // empty-code error before the password is checked.
        if(email == null || StringsKt.isBlank(email)) {
            throw ApiException.Companion.emptyCode();
        }
        checkPassword(password);
        return new ValidInput(email, password);
    }

    @Override
    public LoginRequest toAuthInput(final ValidInput validInput) {
        Intrinsics.checkNotNullParameter(validInput, "validInput");

        // The password can be null here when the password check is disabled.
        return LoginRequest.Companion.byCode(validInput.getLogin(), validInput.getPassword());
    }
}
