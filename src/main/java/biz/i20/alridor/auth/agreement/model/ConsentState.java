/*
 * Pairs the agreement and policy consents created from current settings and reports which required
 * ones are still unchecked.
 */
package biz.i20.alridor.auth.agreement.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConsentState {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final ConsentState create() {
            return new ConsentState(UserAgreementConsent.Companion.create(), PolicyConsent.Companion.create());
        }
    }

    private final ConsentItem agreement;
    private final ConsentItem policy;

    public ConsentState(ConsentItem agreement, ConsentItem policy) {
        this.agreement = agreement;
        this.policy = policy;
    }

    private final List<ConsentItem> getConsents() {
        // The order matters: agreement comes first, which makes it the first id reported by
        // getMissingIds.
        return CollectionsKt.listOf(this.agreement, this.policy);
    }

    public final ConsentItem getAgreement() {
        return this.agreement;
    }

    public final ConsentItem getPolicy() {
        return this.policy;
    }

    // Ids of required consents that are not checked yet, or null when nothing is missing.
    public final ConsentIds getMissingIds() {
        // Keeps the items that are required but unchecked, then maps them to ids. For example, a
        // required unchecked agreement with a policy that is not required gives [agreement], and
        // both checked gives an empty list.
        List<ConsentItem> missing = new ArrayList<>();
        for (ConsentItem it : getConsents()) {
            if (it.getRequired() && !it.getChecked()) {
                missing.add(it);
            }
        }
        List<String> list = new ArrayList<>(missing.size());
        for (ConsentItem it : missing) {
            list.add(it.getId());
        }
        // An empty result becomes null, so callers test for null and never receive an empty
        // ConsentIds.
        return !list.isEmpty() ? new ConsentIds(list) : null;
    }
}
