/*
 * Builds the styled text for the consent and feedback lines. Each builder loads a full string and
 * a link phrase, finds the phrase with a case-sensitive search, and attaches a ClickableColorSpan
 * tinted with the blue selector, so only that phrase reacts to taps. The agreement and privacy
 * spans pass clicks to the shared listener singletons, which read their URLs from settings at
 * click time. The feedback text links the resolved e-mail address, and by default a tap opens a
 * mail draft through sendFeedbackEmail.
 */
package biz.i20.alridor.auth.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.auth.agreement.model.PolicyConsent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.util.AppUtils;

import app.ui.util.ClickableColorSpan;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class AgreementTexts {

    public static final AgreementTexts INSTANCE = new AgreementTexts();

    private AgreementTexts() {}

    /**
     * A non-null argument is returned as is, even if blank. Only the settings value is checked for
     * blankness, and when both are absent the built-in fallback address is returned, so the result
     * is never null.
     */
    private final String resolveFeedbackEmail(String override) {
        if (override == null) {
            override = SettingsManager.Companion.getInstance().getFeedbackEmail();
            if (StringsKt.isBlank(override)) {
                override = null;
            }
        }
        return override == null ? "hello@learnportal.example" : override;
    }

    public final CharSequence buildPolicyText(Context ctx) {
        ColorStateList linkColor = Objects.requireNonNull(ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector));
        SpannableString text = new SpannableString(ctx.getString(StringIds.component_auth_ng_gazprom_policy));
        String spanText = ctx.getString(StringIds.component_auth_ng_gazprom_policy_underline);
        // Only the first occurrence is linked, and the span covers spanText.length() characters
        // from it. For example, a phrase of 10 characters found at 20 spans 20 to 30.
        int spanStart = StringsKt.indexOf(text, spanText, 0, false);
        int spanEnd = spanText.length() + spanStart;
        text.setSpan(new ClickableColorSpan(linkColor, AgreementUrlClickListener.INSTANCE), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public final CharSequence buildPrivacyPolicyText(Context ctx) {
        SpannableString text;
        // Returns null when settings turn the privacy policy off, and AgreementsViewHolder treats
        // null as a signal to hide the row.
        if (PolicyConsent.Companion.isRequiredPolicy()) {
            ColorStateList linkColor = Objects.requireNonNull(ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector));
            text = new SpannableString(ctx.getString(StringIds.auth_privacy_policy_acceptance));
            String spanText = ctx.getString(StringIds.auth_privacy_policy);
            int spanStart = StringsKt.indexOf(text, spanText, 0, false);
            int spanEnd = spanText.length() + spanStart;
            text.setSpan(new ClickableColorSpan(linkColor, PrivacyPolicyClickListener.INSTANCE), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text = null;
        }
        return text;
    }

    public final CharSequence buildFeedbackText(Activity activity, String email, Function0<Unit> onClick) {
        String settingsTitle = SettingsManager.Companion.getInstance().getFeedbackTitle();
        if (StringsKt.isBlank(settingsTitle)) {
            settingsTitle = null;
        }
        String feedbackEmail = resolveFeedbackEmail(email);
        ColorStateList linkColor = Objects.requireNonNull(ContextCompat.getColorStateList(activity, ColorIds.saas_blue_selector));
        // A custom title from settings replaces the formatted string, giving title, newline, then
        // address. With the title Help the address starts at 5 and the span ends at 5 plus its
        // length. Without a title the address is formatted into the string resource.
        String displayText = settingsTitle == null
                ? activity.getString(StringIds.component_auth_ng_gazprom_questions, feedbackEmail)
                : settingsTitle + "\n" + feedbackEmail;
        SpannableString builder = new SpannableString(displayText);
        int emailStart = StringsKt.indexOf(displayText, feedbackEmail, 0, false);
        int emailEnd = feedbackEmail.length() + emailStart;
        builder.setSpan(new ClickableColorSpan(linkColor, view -> onClick.invoke()), emailStart, emailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // Bit 4 of the mask means onClick was not given: clicking the e-mail then sends feedback.
    public static CharSequence buildFeedbackText$default(AgreementTexts texts, Activity activity, String email,
            Function0<Unit> onClick, int mask, Object marker) {
        // When onClick is omitted, the default opens a mail draft to the same address and leaves
        // the phone out of the body.
        if ((mask & 4) != 0) {
            onClick = () -> {
                sendFeedbackEmail$default(INSTANCE, activity, email, null, 4, null);
                return Unit.INSTANCE;
            };
        }
        return texts.buildFeedbackText(activity, email, onClick);
    }

    public final void sendFeedbackEmail(Activity activity, String email, String phone) {
        String serverTitle = ZalveroServerInfoStorage.instance.currentInstanceInfo().getName();
        // The body holds the server name and the phone on separate lines. listOfNotNull drops a
        // null name, and a blank phone is mapped to null first, so with the default empty phone
        // the body is just the name.
        String body = TextUtils.join("\n", CollectionsKt.listOfNotNull(serverTitle, StringsKt.isBlank(phone) ? null : phone));
        AppUtils.INSTANCE.sendEmail(activity, resolveFeedbackEmail(email), body);
    }

    // Bit 4 of the mask means phone was not given and defaults to an empty string.
    public static void sendFeedbackEmail$default(AgreementTexts texts, Activity activity, String email,
            String phone, int mask, Object marker) {
        texts.sendFeedbackEmail(activity, email, (mask & 4) != 0 ? "" : phone);
    }
}
