/*
 * Signs in against a local stub server that already holds one scheduled meeting, then polls the
 * local entity store until the background sync has stored it. It also polls until the synchronizer
 * reports its last synchronized id.
 */
package biz.i20.alridor.init.saas.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.access.RealmEntityStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The background schedule sync of a sign-in (MyScheduleSynchronizer, run by AuthorizationRepository): the user's
 * schedule is fetched from my-schedule/list and stored, with no schedule screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSyncAfterSignInTest {

    @Test
    public void theSignInFetchesAndStoresTheUsersSchedule() throws Exception {
        AppServer server = LocalServer.start();
        server.getState().setScheduled(1, "meeting", 3001, true);
        // This precondition shows that the stored meeting below can only have come from the sync
        // the sign-in started.
        assertNull(RealmEntityStore.INSTANCE.findEntity("meeting", 3001));

        LocalServer.signIn("demo@example.org", "demo-password");
        // The sync runs in the background, so the test polls instead of reading once.
        assertTrue("the scheduled meeting is stored", LocalServer.await(() -> RealmEntityStore.INSTANCE.findEntity("meeting", 3001) != null));
        assertEquals("Tea pairing chat", RealmEntityStore.INSTANCE.findEntity("meeting", 3001).getString("name"));
        // A new MyScheduleSynchronizer still reports 1, so the last synchronized id is kept
        // outside the instance that ran the sync.
        assertTrue(LocalServer.await(() -> Integer.valueOf(1).equals(new MyScheduleSynchronizer().getLastSynchronizedId())));
    }
}
