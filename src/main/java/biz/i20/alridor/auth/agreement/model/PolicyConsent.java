/*
 * Creates the privacy-policy consent with id policy, starting unchecked, and required only when
 * settings enable showing the privacy policy.
 */
package biz.i20.alridor.auth.agreement.model;

import biz.i20.alridor.settings.SettingsManager;

public final class PolicyConsent extends ConsentItem {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final PolicyConsent create() {
            return new PolicyConsent("policy", isRequiredPolicy(), false);
        }

        public final boolean isRequiredPolicy() {
            // The same settings flag decides whether AgreementTexts builds the policy text. The
            // policy row is therefore shown exactly when the consent is required, as long as the
            // setting does not change between the two reads.
            return SettingsManager.Companion.getInstance().isDisplayPolicyPrivacy();
        }
    }

    public PolicyConsent(String id, boolean required, boolean checked) {
        super(id, required, checked);
    }
}
