/*
 * Plain JUnit tests, without Robolectric or a server, that build EntityWrapper objects in memory.
 * Each test runs them through the companion factories of AccessUser, AccessPlace and AccessEvent
 * and compares the resulting fields and value equality.
 */
package biz.i20.alridor.ng.engine.component.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;

/** The access check's records built from the project's entities: the scanned user, the chosen place and event. */
public class AccessRecordsTest {

    /**
     * Sets only type and id; each test puts its own fields afterwards.
     */
    private static EntityWrapper entity(String type, int id) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType(type);
        entity.setId(id);
        return entity;
    }

    @Test
    public void aUserProfileBecomesAnAccessUserWithItsIdNamesAndContacts() {
        EntityWrapper entity = entity("user", 7);
        entity.put("name", "Anna");
        entity.put("surName", "Ivanova");
        entity.put("email", "anna@example.org");
        entity.put("imageUrl", "http://localhost/a.png");
        entity.put("phone", "5550100");

        // The entity is wrapped in a Profile first, since fromUser takes a profile rather than a
        // raw entity.
        AccessUser user = AccessUser.Companion.fromUser(new Profile(entity));

        assertEquals(7, user.getId());
        assertEquals("Anna", user.getName());
        assertEquals("Ivanova", user.getSurName());
        assertEquals("anna@example.org", user.getEmail());
        assertEquals("http://localhost/a.png", user.getImageUrl());
        // The phone is not carried over from the profile.
        assertEquals("", user.getPhone());
        // The entity carries no roles, so the roles come out empty.
        assertTrue(user.getRoles().isEmpty());
        // The full name puts the surname first with one space: "Ivanova" + " " + "Anna".
        assertEquals("Ivanova Anna", user.getFullName());
    }

    @Test
    public void theFullNameLeavesOutABlankName() {
        EntityWrapper entity = entity("user", 8);
        entity.put("surName", "Ivanova");
        // A name of a single space counts as blank, so the full name is the surname alone, with no
        // trailing space.
        entity.put("name", " ");

        assertEquals("Ivanova", AccessUser.Companion.fromUser(new Profile(entity)).getFullName());
    }

    @Test
    public void placeAndEventTakeTheEntityIdAndNameAndCompareByValue() {
        EntityWrapper hall = entity("place", 3);
        hall.put("name", "Main hall");
        // The place and the event share id 3 but are separate types; equality goes by id and name,
        // so the place with id 4 and the same name is unequal.
        EntityWrapper concert = entity("event", 3);
        concert.put("name", "Concert");

        AccessPlace place = AccessPlace.Companion.fromEntity(hall);
        AccessEvent event = AccessEvent.Companion.fromEntity(concert);

        assertEquals(new AccessPlace(3, "Main hall"), place);
        assertEquals(new AccessEvent(3, "Concert"), event);
        assertNotEquals(new AccessPlace(4, "Main hall"), place);
    }
}
