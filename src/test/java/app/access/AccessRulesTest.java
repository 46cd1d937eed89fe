package app.access;

import static org.junit.Assert.assertEquals;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * Role and program access rules as the app joins them at its start (the Application's hooks give the
 * rules the signed-in user's roles, id and programs, and the project's anonymous role and multi-program
 * setting): the sample project's documents, read through the store, for a guest and for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessRulesTest {

    private AppInstance instance;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        InitWorkflowBase.factory.saveInstanceData(instance,
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
    }

    private List<String> documents() {
        List<String> names = new ArrayList<>();
        for (EntityWrapper document : instance.getClient().findEntities("document", null, Collections.emptyList())) {
            names.add(document.getString("name"));
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void documentsShowToTheRolesUsersAndProgramsTheirAccessNames() throws Exception {
        // A guest has the anonymous role only, and no program.
        assertEquals(List.of("Guest welcome", "House rules", "Tea guide"), documents());

        // Sam has role 8010, id 2 and program 8100; a hide rule for guests doesn't touch him.
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.await(() -> !UserManager.get().getUserPrograms().isEmpty()); // stored after his id
        assertEquals(List.of("House rules", "Members' price list", "Not for guests", "Sam's order", "Tasting course notes", "Tea guide"),
                documents());
    }
}
