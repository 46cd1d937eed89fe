/*
 * Holds the current social links for SocialLinksCardsPresenter in one mutable list whose contents
 * replaceLinks swaps wholesale.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import biz.i20.data.database.catalog.SocialLink;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialLinksInteractor {

    private final List<SocialLink> links;


    public SocialLinksInteractor(List<SocialLink> initialLinks) {
        Intrinsics.checkNotNullParameter(initialLinks, "initialLinks");
        // Copies the given list so later changes to the caller's list do not reach this one.
        this.links = new ArrayList(initialLinks);
    }

    // Synthetic default-argument constructor: bit 0 of mask selects an empty initial list
    public SocialLinksInteractor(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    /**
     * Returns the internal list itself, not a copy, so a caller sees later replacements and any
     * change made through it alters the stored links.
     */
    public final List<SocialLink> getLinks() {
        return this.links;
    }

    public final void replaceLinks(List<SocialLink> links) {
        Intrinsics.checkNotNullParameter(links, "links");
        this.links.clear();
        this.links.addAll(links);
    }
}
