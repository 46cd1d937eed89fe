/*
 * Checks the social-link editor's list. A link added with no value is reported by validation until
 * it is filled in, and after that each item turns into a saved link. Removing a type drops every
 * item of that type.
 */
package biz.i20.alridor.socialinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.i20.data.database.catalog.SocialLink;
import biz.i20.data.database.catalog.SocialLink.SocialLinkType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SocialLinksInteractorTest {

    /**
     * A fresh editor for each test, holding one WhatsApp link, so no items carry over between
     * tests.
     */
    private static SocialLinksInteractor withWhatsapp() {
        List<SocialLink> initial = new ArrayList<>();
        initial.add(new SocialLink("https://wa.me/1", "wa.me/1", "WhatsApp", SocialLinkType.WHATSAPP));
        return new SocialLinksInteractor(initial);
    }

    @Test
    public void anAddedLinkLeftEmptyIsReportedUntilFilledIn() {
        SocialLinksInteractor links = withWhatsapp();
        links.addLink(SocialLinkType.TELEGRAM);

        // Validation names only the empty item's type, TELEGRAM, and not the WhatsApp link that
        // already has a value.
        assertEquals(Collections.singletonList(SocialLinkType.TELEGRAM), links.validate().getErrors());

        links.updateLink(SocialLinkType.TELEGRAM, "t.me/me");

        assertTrue(links.validate().getErrors().isEmpty());
        List<SocialLink> saved = new ArrayList<>();
        for (EditableSocialLink item : links.getItems()) {
            saved.add(item.toSocialLink());
        }
        // Each saved link is expected to carry the item's value in all three text fields, so the
        // initial WhatsApp link comes back as wa.me/1 and not in its https form.
        assertEquals(Arrays.asList(
                new SocialLink("wa.me/1", "wa.me/1", "wa.me/1", SocialLinkType.WHATSAPP),
                new SocialLink("t.me/me", "t.me/me", "t.me/me", SocialLinkType.TELEGRAM)), saved);
    }

    @Test
    public void removingATypeDropsEveryLinkOfThatType() {
        SocialLinksInteractor links = withWhatsapp();
        links.addLink(SocialLinkType.WHATSAPP);
        links.addLink(SocialLinkType.VKONTAKTE);

        // Two WhatsApp items exist here, the initial one and the added one, and both are expected
        // to go.
        links.removeLinks(SocialLinkType.WHATSAPP);

        assertEquals(1, links.getItems().size());
        assertEquals(SocialLinkType.VKONTAKTE, links.getItems().get(0).getType());
    }
}
