/*
 * Predicate that is true for any EditableSocialLink whose type is the same constant as the one
 * given, used to drop every link of one type.
 */
package biz.i20.alridor.socialinks;

import biz.i20.data.database.catalog.SocialLink;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveByTypePredicate extends Lambda<Boolean> implements Function1<EditableSocialLink, Boolean> {

    final SocialLink.SocialLinkType type;

    RemoveByTypePredicate(SocialLink.SocialLinkType type) {
        // Declares a function of one argument.
        super(1);
        this.type = type;
    }

    public final boolean matchesType(EditableSocialLink it) {
        return it.getType() == type;
    }

    @Override
    public Boolean invoke(EditableSocialLink it) {
        return matchesType(it);
    }
}
