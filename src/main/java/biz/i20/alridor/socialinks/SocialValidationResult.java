/*
 * Carries the types whose links failed validation; the constructor stores the list it is given,
 * cast but not copied.
 */
package biz.i20.alridor.socialinks;

import biz.i20.data.database.catalog.SocialLink;

import java.util.List;

public final class SocialValidationResult {
    private final List<SocialLink.SocialLinkType> errors;

    @SuppressWarnings("unchecked")
    public SocialValidationResult(List<? extends SocialLink.SocialLinkType> errors) {
        this.errors = (List<SocialLink.SocialLinkType>) errors;
    }

    public final List<SocialLink.SocialLinkType> getErrors() {
        return errors;
    }
}
