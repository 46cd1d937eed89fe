/*
 * Base for the login-form strategies. Each subclass sets the form hint, validates the login and
 * password into a ValidInput, and converts that into a LoginRequest, in that order. The shared
 * enabled flag only gates the password check in checkPassword. Companion.create chooses the
 * subclass from the "type" argument and sets its flags from SettingsManager by negating each
 * permissive setting.
 */
package biz.i20.alridor.auth.strategy;

import android.os.Bundle;

import androidx.annotation.NonNull;

import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.error.ApiException;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Стратегия валидации ввода логина и пароля
 */
public abstract class InputStrategy {


    /**
     * Exposed under the name factory, so callers write factory.create(args).
     */
    public static final Companion factory = new Companion(null);

    /**
     * When true, checkPassword rejects null or blank passwords. When false, any password,
     * including null, passes through.
     */
    private final boolean enabled;



    /**
     * Привязать сценарий ввода к форме
     *
     * @param tie инпут, куда будет вводиться логин
     *
     * @param til обертка над инпутом
     */
    public abstract void bindHint(TextInputEditText tie, TextInputLayout til);

    /**
     * Проверка введенных логина и пароля на корреектность
     */
    public abstract ValidInput validate(String login, String pass);

    /**
     * Преобразование логина и пароля в входные параметры
     */
    public abstract LoginRequest toAuthInput(ValidInput validInput);

    public final boolean isEnabled() {
        return enabled;
    }

    public InputStrategy(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the password unchanged. For example, "" with enabled false returns "", while with
     * enabled true it throws emptyPassword.
     */
    public String checkPassword(String pass) {
        if(enabled && (pass == null || StringsKt.isBlank(pass))) {
            throw ApiException.Companion.emptyPassword();
        }
        return pass;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final InputStrategy create(@NonNull Bundle args) {
            Intrinsics.checkNotNullParameter(args, "arguments");
            final SettingsManager settings = SettingsManager.Companion.getInstance();
            final String type = args.getString("type");
            // a missing type falls through to the email strategy
            switch (type != null ? type : "") {
                // Any unrecognised type string, such as "phone", also ends up in the default
                // branch.
                case "username":
                    return new UsernameStrategy(
                            !settings.isAllowUsernameLoginWithoutPassword());
                case "code":
                    return new CodeStrategy(
                            !settings.isAllowCodeLoginWithoutPassword());
                default:
                    // The first flag is the negated allow-email-login-without-password setting.
                    // passwordRequired is the negated existing-users-only setting, and
                    // loginRequired is the negated allow-email-register-without-password setting.
                    return new EmailPasswordStrategy(
                            !settings.isAllowEmailLoginWithoutPassword(),
                            !settings.isAuthorizationAvailableOnlyToExistingUsers(),
                            !settings.isAllowEmailRegisterWithoutPassword());
            }
        }
    }
}
