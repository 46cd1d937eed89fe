/*
 * Input strategy for email-and-password login. It sets an email hint and email keyboard type,
 * requires the login to match the email pattern, checks the password when enabled, and builds a
 * by-email LoginRequest. It also carries two flags, loginRequired and passwordRequired, which are
 * exposed only through getters and take no part in validation.
 */
package biz.i20.alridor.auth.strategy;

import android.text.InputType;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.error.ApiException;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EmailPasswordStrategy extends InputStrategy {


    private final boolean loginRequired;

    private final boolean passwordRequired;

    /**
     * emailEnabled becomes the base enabled flag, which gates checkPassword. passwordEnabled is
     * stored as passwordRequired.
     */
    public EmailPasswordStrategy(
    final boolean emailEnabled,
    final boolean passwordEnabled,
    final boolean loginRequired) {
        super(emailEnabled);
        this.passwordRequired = passwordEnabled;
        this.loginRequired = loginRequired;
    }

    @Override
    public void bindHint(final TextInputEditText tie, final TextInputLayout til) {
        Intrinsics.checkNotNullParameter(tie, "tie");
        Intrinsics.checkNotNullParameter(til, "til");
        til.setHint(til.getContext().getString(StringIds.email_password_strategy_hint));
        // The input type combines the text class with the email-address variation, so the keyboard
        // offers email entry.
        tie.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public ValidInput validate(String email, String password) {
        // Null, or any text not matching the pattern (for example "abc" or blank text), raises
        // invalidEmail before the password is checked.
        if(email == null || !androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            throw ApiException.Companion.invalidEmail();
        }
        checkPassword(password);
        return new ValidInput(email, password);
    }

    @Override
    public LoginRequest toAuthInput(final ValidInput validInput) {
        Intrinsics.checkNotNullParameter(validInput, "validInput");

        // Uses the login unchanged; the validation above only checks it and does not trim it.
        return LoginRequest.Companion.byEmail(validInput.getLogin(), validInput.getPassword());
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isPasswordRequired() {
        return passwordRequired;
    }
}
