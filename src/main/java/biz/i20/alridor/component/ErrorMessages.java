/*
 * Maps numeric server error codes to user-facing text held in string resources. Callers use the
 * single shared instance and call getErrorMessage, which looks up a resource id and resolves it
 * through the application context. Code 40020 takes a separate path: it prefers a support contact
 * text from the settings and uses the bundled resource only when that text is blank.
 */
package biz.i20.alridor.component;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

public final class ErrorMessages {
    public static final ErrorMessages instance = new ErrorMessages();

    private ErrorMessages() {
    }

    /**
     * Returns the string resource id for a known code, or null for any code not listed. Codes
     * 40102 and 400401 share one message.
     */
    private final Integer getErrorResId(int errorCode) {
        Integer resId;
        switch (errorCode) {
            case 3837:
                resId = Integer.valueOf(StringIds.expert_with_this_phone_doesnt_exists);
                break;
            case 35860:
                resId = Integer.valueOf(StringIds.login_or_password_not_match);
                break;
            case 35861:
                resId = Integer.valueOf(StringIds.component_zalvero_auth_email_already_registered);
                break;
            case 40020:
                resId = Integer.valueOf(StringIds.component_auth_ng_gazprom_error_contact_admin);
                break;
            case 40101:
                resId = Integer.valueOf(StringIds.component_auth_ng_gazprom_error_wrong_email_format);
                break;
            case 40102:
            case 400401:
                resId = Integer.valueOf(StringIds.component_auth_ng_gazprom_error_wrong_phone_format);
                break;
            case 40111:
                resId = Integer.valueOf(StringIds.component_zalvero_auth_email_sent);
                break;
            case 400400:
                resId = Integer.valueOf(StringIds.unable_to_send_sms);
                break;
            default:
                resId = null;
                break;
        }
        return resId;
    }

    /**
     * Returns null when the code has no mapped resource, so callers must handle a missing message.
     * Code 40020 skips the table and goes to getContactAdminMessage, so a configured support text
     * replaces the default wording.
     */
    public final String getErrorMessage(int errorCode) {
        String string;
        if (errorCode != 40020) {
            Integer errorResId = getErrorResId(errorCode);
            string = errorResId != null ? ZalveroViewsKt.getAppContext().getString(errorResId.intValue()) : null;
        } else {
            string = getContactAdminMessage();
        }
        return string;
    }

    public final String getContactAdminMessage() {
        String message = SettingsManager.Companion.getInstance().getSupportContactText();
        if (!kotlin.text.StringsKt.isBlank(message)) {
            return message;
        }
        // Falls back to the default text when no configured message is usable.
        return ZalveroViewsKt.getAppContext().getString(StringIds.component_auth_ng_gazprom_error_contact_admin);
    }
}
