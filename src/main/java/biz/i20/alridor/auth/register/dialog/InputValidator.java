/*
 * Checks registration input by throwing ApiException at the first broken rule instead of returning
 * a result. validateCredentials checks the email first, so a bad email is reported before any
 * password problem. Password checks run in order: blank, then length, then the character-class
 * policy. The class holds no state, so one shared instance serves all callers.
 */
package biz.i20.alridor.auth.register.dialog;

import androidx.core.util.PatternsCompat;

import biz.i20.alridor.error.ApiException;
import biz.i20.alridor.settings.SettingsManager;

import kotlin.text.StringsKt;

public final class InputValidator {
    private InputValidator() {}

    public final void validateCredentials(String email, String password) {
        validateEmail(email);
        validatePassword(password);
    }

    /**
     * A blank password is always rejected. The length and policy checks apply only when
     * isValidateUserPassword is on.
     */
    private final void validatePassword(String password) {
        if (StringsKt.isBlank(password)) {
            throw ApiException.Companion.createAuthError40021();
        } else if (SettingsManager.Companion.getInstance().isValidateUserPassword()) {
            int length = password.length();
            boolean tooShort = false;
            // Length counts UTF-16 chars. For example "Ab1!xyz" has 7 and fails here with 40022,
            // even though it meets the policy.
            if (length < 8) {
                tooShort = true;
            }
            if (tooShort) {
                throw ApiException.Companion.createAuthError40022();
            } else if (!meetsPasswordPolicy(password)) {
                throw ApiException.Companion.createAuthError40023();
            }
        }
    }

    public final void validateEmail(String email) {
        // matches() requires the whole string to fit the email pattern, so an empty string or
        // trailing text fails.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            throw ApiException.Companion.createEmailFormatError999001();
        }
    }

    /**
     * True only if there is at least one lowercase letter, one uppercase letter, one digit and one
     * character from the listed set. For example, "Passw0rd!" passes and "Password1" fails for
     * lack of a listed character. An empty string returns false.
     */
    public final boolean meetsPasswordPolicy(String password) {
        boolean hasLower = false;
        int i = 0;
        // Stops at the first lowercase letter, while the three scans below always walk the whole
        // string.
        while (true) {
            if (i >= password.length()) {
                hasLower = false;
                break;
            } else if (Character.isLowerCase(password.charAt(i))) {
                hasLower = true;
                break;
            } else {
                i++;
            }
        }
        boolean hasUpper = false;
        for (int i2 = 0; i2 < password.length(); i2++) {
            if (Character.isUpperCase(password.charAt(i2))) {
                hasUpper = true;
            }
        }
        boolean hasDigit = false;
        for (int i3 = 0; i3 < password.length(); i3++) {
            if (Character.isDigit(password.charAt(i3))) {
                hasDigit = true;
            }
        }
        boolean hasSpecial = false;
        for (int i4 = 0; i4 < password.length(); i4++) {
            // The false argument makes the character match exact; the set includes the backslash
            // and both quote characters.
            if (StringsKt.contains("~!@#$%^&*_-+=`|\\(){}[]:;\"\\'<>,.?/", password.charAt(i4), false)) {
                hasSpecial = true;
            }
        }
        return hasLower && hasUpper && hasDigit && hasSpecial;
    }

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final InputValidator shared = new InputValidator();
}
