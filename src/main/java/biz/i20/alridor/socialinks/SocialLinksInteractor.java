/*
 * Keeps the editable list of social links and the operations on it: seeding from saved links,
 * adding blank entries, editing, removing by type and finding blank links. The list is the one
 * shared state, and the presenter reads it back after each change.
 */
package biz.i20.alridor.socialinks;

import biz.i20.data.database.catalog.SocialLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SocialLinksInteractor {

    private final List<EditableSocialLink> items;

    public SocialLinksInteractor(List<SocialLink> initialSocialLinks) {
        Collection<EditableSocialLink> collection = new ArrayList<>(initialSocialLinks.size());
        for (SocialLink socialLink : initialSocialLinks) {
            // The original and editable texts both start as the link's view text.
            collection.add(new EditableSocialLink(socialLink.getLinkView(), socialLink.getLinkView(), socialLink.getType()));
        }
        items = new ArrayList<>(collection);
    }

    public final void addLink(SocialLink.SocialLinkType type) {
        // Adds a blank entry without checking whether the type is already present.
        items.add(new EditableSocialLink("", "", type));
    }

    /**
     * Only the first entry of the given type is changed; if no entry has that type, nothing
     * happens.
     */
    public final void updateLink(SocialLink.SocialLinkType type, String text) {
        EditableSocialLink found = null;
        for (EditableSocialLink item : items) {
            if (item.getType() == type) {
                found = item;
                break;
            }
        }
        if (found != null) {
            found.setEditLink(text);
        }
    }

    /**
     * Returns the live list, so callers see later changes and can change it.
     */
    public final List<EditableSocialLink> getItems() {
        return items;
    }

    public final List<SocialLink.SocialLinkType> getAvailableTypes() {
        // Lists every type constant, whether or not it is already used; the presenter removes the
        // used ones.
        return ArraysKt.asList(SocialLink.SocialLinkType.values());
    }

    public final void removeLinks(SocialLink.SocialLinkType type) {
        CollectionsKt.removeAll(items, new RemoveByTypePredicate(type));
    }

    public final SocialValidationResult validate() {
        // Links left null or blank are reported by their type
        List<EditableSocialLink> invalid = new ArrayList<>();
        for (EditableSocialLink item : items) {
            String editLink = item.getEditLink();
            // Whitespace-only text counts as blank; for example, "  " is reported, but " a" is
            // not.
            if (editLink == null || StringsKt.isBlank(editLink)) {
                invalid.add(item);
            }
        }
        List<SocialLink.SocialLinkType> errors = new ArrayList<>();
        for (EditableSocialLink item : invalid) {
            SocialLink.SocialLinkType type = item.getType();
            // Entries with a null type are left out of the errors.
            if (type != null) {
                errors.add(type);
            }
        }
        return new SocialValidationResult(errors);
    }
}
