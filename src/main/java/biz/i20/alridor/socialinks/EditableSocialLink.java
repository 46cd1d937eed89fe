/*
 * Pairs a social link's original text with an editable copy and its type, so the user can edit it
 * and it can later be turned back into a SocialLink. Only editLink can change after construction.
 */
package biz.i20.alridor.socialinks;

import biz.i20.data.database.catalog.SocialLink;

import kotlin.jvm.internal.Intrinsics;

public final class EditableSocialLink {
    /**
     * The original text, used only in equality, hashing and toString.
     */
    private final String link;
    private String editLink;
    private final SocialLink.SocialLinkType type;

    public EditableSocialLink(String link, String editLink, SocialLink.SocialLinkType type) {
        this.link = link;
        this.editLink = editLink;
        this.type = type;
    }

    public final String getEditLink() {
        return editLink;
    }

    public final SocialLink.SocialLinkType getType() {
        return type;
    }

    public final void setEditLink(String editLink) {
        this.editLink = editLink;
    }

    /**
     * Builds the result from the edited text alone, passing it for all three text arguments; a
     * null edit becomes the empty string, and the original link is ignored.
     */
    public final SocialLink toSocialLink() {
        String value = this.editLink;
        if (value == null) {
            value = "";
        }
        return new SocialLink(value, value, value, type);
    }

    /**
     * Equal when all three fields match, compared null-safely, so two entries that differ only in
     * their current edit are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EditableSocialLink) {
                EditableSocialLink other = (EditableSocialLink) o;
                if (Intrinsics.areEqual(link, other.link) && Intrinsics.areEqual(editLink, other.editLink)
                        && Intrinsics.areEqual(type, other.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String link = this.link;
        // Each null field adds 0; for example, all-null fields hash to 0.
        int result = (link != null ? link.hashCode() : 0) * 31;
        String editLink = this.editLink;
        result = (result + (editLink != null ? editLink.hashCode() : 0)) * 31;
        SocialLink.SocialLinkType type = this.type;
        return result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EditProfileSocialLinkTemp(link=" + link + ", editLink=" + editLink + ", type=" + type + ")";
    }
}
