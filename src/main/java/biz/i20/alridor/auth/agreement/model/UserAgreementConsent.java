/*
 * Creates the user agreement consent with id agreement, which is always required and starts
 * unchecked, so getMissingIds reports it until the user ticks the box.
 */
package biz.i20.alridor.auth.agreement.model;

public final class UserAgreementConsent extends ConsentItem {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final UserAgreementConsent create() {
            return new UserAgreementConsent("agreement", true, false);
        }
    }

    public UserAgreementConsent(String id, boolean required, boolean checked) {
        super(id, required, checked);
    }
}
