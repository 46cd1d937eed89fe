/*
 * Unchecked exception that carries an integer code along with its message, plus a static factory
 * that builds the instances the app throws. Messages come from string resources read through the
 * application context, so every factory method needs that context to be ready. fromThrowable turns
 * a caught error into one of these: an instance passes through, an api2 exception is mapped by its
 * error code, and anything else, or an unmapped code, yields null, which callers must handle.
 */
package biz.i20.alridor.error;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

public final class ApiException extends RuntimeException {
    public static final ApiExceptionFactory Companion = new ApiExceptionFactory();
    /**
     * Numeric code that callers branch on; the local empty-field checks for username and code use
     * zero.
     */
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class ApiExceptionFactory {
        private ApiExceptionFactory() {
        }

        /**
         * Only 40021, 40022 and 40023 map to an exception; any other code, for example 50000,
         * returns null rather than a generic error.
         */
        public final ApiException fromCode(int code) {
            if (code == 40021) {
                return createAuthError40021();
            }
            if (code == 40022) {
                return createAuthError40022();
            }
            if (code == 40023) {
                return createAuthError40023();
            }
            return null;
        }

        public final ApiException fromThrowable(Throwable err) {
            // The same instance is returned unchanged, so its code and message are kept.
            if (err instanceof ApiException) {
                return (ApiException) err;
            }
            if (err instanceof biz.i20.alridor.api2.ApiException) {
                return fromCode(((biz.i20.alridor.api2.ApiException) err).getErrorCode());
            }
            return null;
        }

        public final ApiException createAuthError40021() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.api_auth_exception_40021);
            return new ApiException(string, 40021);
        }

        public final ApiException createAuthError40022() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.api_auth_exception_40022);
            return new ApiException(string, 40022);
        }

        public final ApiException createAuthError40023() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.api_auth_exception_40023);
            return new ApiException(string, 40023);
        }

        /** A blank password, on the password field like the other 4002x codes. */
        public final ApiException emptyPassword() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.component_auth_ng_error_you_should_enter_password);
            // Reuses code 40021, so by code alone it cannot be told apart from
            // createAuthError40021.
            return new ApiException(string, 40021);
        }

        public final ApiException emptyUsername() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.component_auth_ng_error_you_should_enter_name);
            // Username and code checks both use code 0, so only the message distinguishes them.
            return new ApiException(string, 0);
        }

        public final ApiException emptyCode() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.component_input_code_enter_code_please);
            return new ApiException(string, 0);
        }

        /** An address that is not an email, where a link is to be sent to it. */
        public final ApiException invalidInput() {
            return createEmailFormatError999002();
        }

        /** An address that is not an email, where it signs in with a password. */
        public final ApiException invalidEmail() {
            return createEmailFormatError999003();
        }

        /**
         * The three email-format methods share one message and differ only in code: 999001, 999002
         * (via invalidInput) or 999003 (via invalidEmail), which lets callers tell the contexts
         * apart.
         */
        public final ApiException createEmailFormatError999001() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.wrong_email_format);
            return new ApiException(string, 999001);
        }

        public final ApiException createEmailFormatError999002() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.wrong_email_format);
            return new ApiException(string, 999002);
        }

        public final ApiException createEmailFormatError999003() {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.wrong_email_format);
            return new ApiException(string, 999003);
        }
    }
}
