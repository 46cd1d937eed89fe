/*
 * Exercises SaaS instance lookup against a stub server and an app started before each test and
 * stopped after it. The first test finds an instance by a lowercase event code and compares it
 * with the full instance list. It then makes that instance the current server and loads project
 * info through the data store the current server yields. The second test parses instance JSON
 * whose location is an empty array and converts it without any network call.
 */
package biz.i20.alridor.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import biz.i20.alridor.eventlist.InstanceRepository;
import biz.i20.alridor.saas.instance.InstanceInfoServer;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.remote.RemoteSaasApi;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.TestApp;

/**
 * SaaS instances from the server replacement: the one an event code names (any case), the list of
 * all, and the found instance's own server answering for it once it is the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaasInstanceTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        TestApp.start(server);
    }

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    @Test
    public void anEventCodeFindsItsInstanceWhichServesTheProject() {
        // The code is given in lowercase while the instance reports TEA, so the lookup must ignore
        // case.
        ZalveroInstance found = InstanceRepository.INSTANCE.fetchInstance("tea").blockingGet();
        assertEquals("Teahouse", found.getName());
        assertEquals("TEA", found.getEventCode());
        assertTrue(found.getServerUrl(), found.getServerUrl().endsWith("/api/v2/"));

        // With both paging arguments at 0, the list must hold exactly one instance, the same one
        // found above.
        List<ZalveroInstance> all = RemoteSaasApi.companion.getInstance().fetchInstances(0, 0).blockingGet();
        assertEquals(1, all.size());
        assertEquals(found.getId(), all.get(0).getId());

        // Setting the found instance as current is what the next two checks read back: one storage
        // reports it as the current instance info, and the other lists it among its servers.
        SaasServerInfoStorage.INSTANCE.setCurrentServer(found);
        assertEquals(found.getId(), ZalveroServerInfoStorage.INSTANCE.currentInstanceInfo().getId());
        assertTrue(SaasServerInfoStorage.INSTANCE.getServers().stream().anyMatch(s -> s.getId() == found.getId()));
        // An HTTP 200 for project info shows that the current server's data store reaches the
        // found instance's server.
        assertEquals(200, ZalveroServerInfoStorage.INSTANCE.toCondition().getDataStore().loadProjectInfo().blockingGet().code());
    }

    @Test
    public void anInstanceWithAnEmptyLocationListHasNoPlace() {
        // location is an empty array here, and fromServerInfo must turn it into a null place.
        InstanceInfoServer info = new Gson().fromJson(
                "{\"id\": 7, \"name\": \"Tea fair\", \"domainName\": \"teafair\", \"location\": []}", InstanceInfoServer.class);
        ZalveroInstance instance = ZalveroInstance.Factory.fromServerInfo(info);
        assertEquals("Tea fair", instance.getName());
        assertNull(instance.getPlace());
    }
}
