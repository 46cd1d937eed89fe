/*
 * Checks how ActionDispatcher.handleAction routes each kind of action from the screen it is given.
 * Each test opens screens through ScreenHost from an activity prepared in setUp. It reads the
 * outcome from Robolectric's record of started activities, from ScreenNavigator's lines, from the
 * latest dialog, or from the stores. ScreenNavigator.INSTANCE is shared state, which is why the
 * once-action test clears its lines between openings. Actions are built either from a type and one
 * value or from a screen carried the way nextWithPayload carries it.
 */
package biz.i20.alridor.action.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.access.RealmEntityStore;
import app.data.realm.ActionStore;
import app.data.realm.ScreenComponentStore;
import biz.i20.alridor.action.message.SimpleMessageAction;
import biz.i20.alridor.action.queue.ActionQueue;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.Util;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.model.BaseModel;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonParser;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

/**
 * The action router: which way each kind of action goes from the screen it is run on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDispatcherTest {

    /**
     * The starting screen; its shadow records the intents the dispatcher starts.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = ScreenHost.prepare();
    }

    /**
     * With a null key the action has a type and no values.
     */
    private static ActionViewModel action(String type, String key, String value) {
        ActionViewModel action = new ActionViewModel();
        action.setType(type);
        if (key != null) action.putValue(key, value);
        return action;
    }

    /**
     * The screen is attached through nextWithPayload and only the type is then overwritten, so
     * "replace", "modal" and the other types carry their screen the same way "next" does.
     */
    private static ActionViewModel action(String type, ScreenModel screen) {
        ActionViewModel action = NavigationActions.instance.nextWithPayload(screen);
        action.setType(type);
        return action;
    }


    /**
     * The model id of the current component's screen object, compared against the ids given to the
     * text screens.
     */
    private static int shown(ScreenActivity activity) {
        return activity.getCurrentComponent().getScreenObject().getModelId();
    }

    /**
     * Each call consumes one recorded intent and returns null once none is left, so the order of
     * calls matters.
     */
    private ShadowActivity.IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void eachActionKindGoesItsWay() {
        ActionViewModel nextScreen = action("next", null, null);
        nextScreen.setArgs(new ScreenModel((ActionArgsModel) null));
        ActionDispatcher.handleAction(activity, nextScreen);
        Intent screen = next().intent;
        assertEquals(ScreenActivity.class.getName(), screen.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(screen.getBooleanExtra("EXTRA_MODAL", true));
        // Counted after the plain screen opens, so the next assertion measures only what the modal
        // adds.
        int lines = ScreenNavigator.INSTANCE.getLineCount();

        ActionViewModel modal = action("modal", null, null);
        modal.setArgs(new ScreenModel((ActionArgsModel) null));
        ActionDispatcher.handleAction(activity, modal);
        Intent modalScreen = next().intent;
        assertEquals(ScreenActivity.class.getName(), modalScreen.getComponent().getClassName());
        // The default is false here, so the extra must be present and true.
        assertTrue(modalScreen.getBooleanExtra("EXTRA_MODAL", false));
        assertEquals("a modal opens a line of its own", lines + 1, ScreenNavigator.INSTANCE.getLineCount());

        ActionDispatcher.handleAction(activity, action("unknown", null, null));
        // An unknown type starts nothing.
        assertEquals(null, next());

        // Each intent gets an activity on the shadow package manager to resolve to, or there would
        // be nothing to start.
        installApp(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/tea")));
        installApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000001")));
        ActionDispatcher.handleAction(activity, action("web", "link", "example.org/tea"));
        ShadowActivity.IntentForResult web = next();
        assertEquals("http://example.org/tea", web.intent.getDataString());
        assertEquals(117, web.requestCode);
        ActionDispatcher.handleAction(activity, action("dial", "phone", "tel:+10000000001"));
        assertEquals(Intent.ACTION_DIAL, next().intent.getAction());
    }

    /** An app on the device that takes the intent. */
    private void installApp(Intent intent) {
        // The class name ends in the intent's scheme, so http, tel and geo each get a component of
        // their own.
        ComponentName app = new ComponentName("org.example.app", "org.example.app." + intent.getScheme());
        IntentFilter filter = new IntentFilter(intent.getAction());
        // The DEFAULT category is added because implicit intents started by startActivity are
        // resolved only against filters that carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(intent.getScheme());
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void replaceActionSwapsTheLastScreenReplaceLineRestartsTheLineReplaceAllClosesEveryLine() {
        ScreenModel first = ScreenHost.textScreen("First", 61);
        ScreenModel second = ScreenHost.textScreen("Second", 62);
        ScreenModel third = ScreenHost.textScreen("Third", 63);
        ScreenActivity line = ScreenHost.open(activity, action("next", first));

        // "replace" shows second over first, and REPLACE_ACTION swaps second for third. Back then
        // shows first, so second is no longer in the line.
        ActionDispatcher.handleAction(line, action("replace", second));
        ActionDispatcher.handleAction(line, action("REPLACE_ACTION", third));
        assertEquals(third.getModelId(), shown(line));
        line.onBackPressed();
        assertEquals("the replaced screen left the line", first.getModelId(), shown(line));

        ActionDispatcher.handleAction(line, action("replace", second));
        // After REPLACE_LINE the line holds only third, so back finishes the activity instead of
        // showing an earlier screen.
        ActionDispatcher.handleAction(line, action("REPLACE_LINE", third));
        assertEquals(third.getModelId(), shown(line));
        line.onBackPressed();
        assertTrue("the line starts at the new screen", line.isFinishing());

        ScreenActivity below = ScreenHost.open(activity, action("next", first));
        // The modal opens a second line; replaceAll must finish both activities and leave a single
        // line whose initial action carries third.
        ScreenActivity top = ScreenHost.open(below, action("modal", second));
        ActionDispatcher.handleAction(top, action("replaceAll", third));
        assertTrue(below.isFinishing());
        assertTrue(top.isFinishing());
        assertEquals(1, ScreenNavigator.INSTANCE.getLineCount());
        assertEquals(third.getModelId(), ScreenNavigator.INSTANCE.getTopLine().getInitialAction().getArgs().getModelId());
    }

    @Test
    public void overAScreenAMessageShowsItsTextAndAViewActionOpensItsUri() {
        ScreenActivity screen = ScreenHost.open(activity, action("next", ScreenHost.textScreen("Home", 71)));
        // A title is given, but only the message text is checked.
        ActionViewModel message = action("ACTION_TYPE_MESSAGE", "PARAM_TITLE", "Tea time");
        message.putValue("PARAM_MESSAGE", "The kettle is on");

        ActionDispatcher.handleAction(screen, message);
        // The dialog is shown on the main looper, so it must be idled before the dialog can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The kettle is on", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        installApp(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=teahouse")));
        // The action is handled on the starter, yet the started intent is found on the screen
        // opened above it, the current screen.
        ActionDispatcher.handleAction(activity, action("view", "uri", "geo:0,0?q=teahouse"));
        assertEquals("the current screen opens it", "geo:0,0?q=teahouse", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** DialogManager: the message of a tapped push, kept by the launcher, shows on the next screen once. */
    @Test
    public void aTappedPushMessageShowsOnTheNextScreenOnce() {
        ActionViewModel push = new SimpleMessageAction("Tea time", "The kettle is on").createMaybe().blockingGet();
        // The push is stored as the launcher stores it, flagged with PARAM_PUSH_ACTION. The next
        // screen must show its message and remove the push, so findPushAction returns null.
        new ActionStore(Realm::getDefaultInstance).updateOrInsert(push, (realm, model) -> { // LaunchScreenActivity.onPushActionObtain
            BaseModel.DefaultImpls.setParam(model, realm, "PARAM_PUSH_ACTION", true);
            return Unit.INSTANCE;
        });

        ScreenHost.open(activity, action("next", ScreenHost.textScreen("Home", 81)));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The kettle is on", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull("the push is used up", RealmEntityStore.INSTANCE.findPushAction());
    }

    /** "back" and "backToPreviousScreen" press back on the current screen: the earlier screen shows, then the line finishes. */
    @Test
    public void backClosesTheCurrentScreenSoTheEarlierOneShows() {
        ScreenModel first = ScreenHost.textScreen("First", 91);
        ScreenModel second = ScreenHost.textScreen("Second", 92);
        ScreenActivity below = ScreenHost.open(activity, action("next", first));
        ScreenActivity top = ScreenHost.open(below, action("next", second));

        // Back finishes only the top activity, and the navigator's current screen becomes the one
        // below.
        ActionDispatcher.handleAction(top, action("back", null, null));
        assertTrue(top.isFinishing());
        assertFalse(below.isFinishing());
        assertEquals("the earlier screen shows", below, ScreenNavigator.INSTANCE.getCurrentScreen());

        // Within one activity, "replace" puts second over first; backToPreviousScreen brings first
        // back, and a further back finishes the line.
        ActionDispatcher.handleAction(below, action("replace", second));
        assertEquals(second.getModelId(), shown(below));
        ActionDispatcher.handleAction(below, action("backToPreviousScreen", null, null));
        assertEquals(first.getModelId(), shown(below));
        ActionDispatcher.handleAction(below, action("back", null, null));
        assertTrue("the line finishes", below.isFinishing());
    }

    /**
     * The sample project's screen 8010 opens its notice screen 8011 with a modal_once action, and 19000 its rules
     * 19001 with a next_once action (not modal).
     */
    @Test
    public void aScreensOnceActionRunsOnItsFirstOpeningOnly() throws Exception {
        // The "project" member of the stub server's default data file is read as UTF-8, mapped to
        // ConfigResponse and saved, so the store can find screens 8010 and 19000.
        ConfigResponse project = Util.gson.fromJson(JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(AppServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject().get("project"), ConfigResponse.class);
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        ScreenModel ceremony = new ScreenComponentStore().findObjById(8010);

        ActionDispatcher.handleAction(activity, NavigationActions.instance.nextWithPayload(ceremony));
        assertEquals(List.of(8010, 8011), openedScreens());

        // Clearing the lines does not bring the once action back: the second opening shows 8010
        // alone.
        ScreenNavigator.INSTANCE.getLines().clear();
        ActionDispatcher.handleAction(activity, NavigationActions.instance.nextWithPayload(ceremony));
        assertEquals(List.of(8010), openedScreens());

        ScreenNavigator.INSTANCE.getLines().clear();
        ScreenModel tasting = new ScreenComponentStore().findObjById(19000);
        ActionDispatcher.handleAction(activity, NavigationActions.instance.nextWithPayload(tasting));
        assertEquals(List.of(19000, 19001), openedScreens());
        // The default is true, so the extra must be present and false.
        assertFalse("19001 opens as a screen, not a modal", next().intent.getBooleanExtra("EXTRA_MODAL", true));
        ScreenNavigator.INSTANCE.getLines().clear();
        ActionDispatcher.handleAction(activity, NavigationActions.instance.nextWithPayload(tasting));
        assertEquals(List.of(19000), openedScreens());
    }

    /**
     * Lists each line's initial-action args in line order, read through getVersion; the expected
     * lists above use the screen numbers.
     */
    private static List<Integer> openedScreens() {
        List<Integer> screens = new ArrayList<>();
        for (ActionQueue line : ScreenNavigator.INSTANCE.getLines()) {
            screens.add(line.getInitialAction().getArgs().getVersion());
        }
        return screens;
    }
}
