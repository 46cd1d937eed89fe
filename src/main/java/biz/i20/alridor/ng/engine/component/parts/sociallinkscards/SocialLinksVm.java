/*
 * Value object for one social link card: a nullable icon, link type and link, compared by all
 * three fields.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import biz.i20.data.database.catalog.SocialLink;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLinksVm {

    private final Integer icon;

    private final SocialLink.SocialLinkType type;

    private final String link;

    public SocialLinksVm(Integer icon, SocialLink.SocialLinkType type, String link) {
        this.icon = icon;
        this.type = type;
        this.link = link;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final String getLink() {
        return this.link;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialLinksVm)) {
            return false;
        }
        SocialLinksVm socialLinksVm = (SocialLinksVm) obj;
        // Equal only when icon, type and link all match, with null counting as equal to null.
        return Intrinsics.areEqual(this.icon, socialLinksVm.icon) && Intrinsics.areEqual(this.type, socialLinksVm.type) && Intrinsics.areEqual(this.link, socialLinksVm.link);
    }

    @Override
    public int hashCode() {
        Integer num = this.icon;
        // Combines the three field hashes with factor 31, null counting as 0; e.g. all three null
        // give (0*31 + 0)*31 + 0 = 0, consistent with equals using all fields.
        int iconHash = (num != null ? num.hashCode() : 0) * 31;
        SocialLink.SocialLinkType socialLinkType = this.type;
        int typeHash = (iconHash + (socialLinkType != null ? socialLinkType.hashCode() : 0)) * 31;
        String str = this.link;
        return typeHash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SocialLinksVm(icon=" + this.icon + ", type=" + this.type + ", link=" + this.link + ")";
    }
}
