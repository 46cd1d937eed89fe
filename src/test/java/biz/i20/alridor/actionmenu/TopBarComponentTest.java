package biz.i20.alridor.actionmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;

import biz.i20.alridor.binding.ToolbarBinding;
import biz.i20.alridor.guide.GuidePagerAdapter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/**
 * The top bar every screen gets: the screen's name as its title, and the navigation button that goes back; the icons
 * ActionButtonFactory makes open their screens. The hashtag icon is given only in the bmfire and ctcprototype builds
 * (TopBarBuilder), never in this one (flavor teahouse).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopBarComponentTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
        LocalServer.start(); // before any screen: the app's API clients keep the address they were first built with
    }

    @Test
    public void aScreenShowsItsNameInTheTopBarAndItsBackButtonClosesIt() {
        ScreenModel model = new ScreenModel("content");
        model.setVersion(101);
        model.putValue("name", "Programme");
        ViewComponentObject text = new ViewComponentObject();
        text.setType("text");
        model.addComponent("content", text);
        model.save();

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(model));

        TopBarComponent topBar = activity.getCurrentComponent().getTopBar();
        assertNotNull("the screen has a top bar", topBar);
        ToolbarBinding bar = DataBindingUtil.getBinding(topBar.getView());
        assertEquals("Programme", bar.titleText.getText().toString());
        assertNull("no activity title beside it", LocalServer.shown(activity.getWindow().getDecorView(), TextView.class, "Zalvero"));
        View back = bar.backButton;
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The screen the tap started, hosted. */
    private static ScreenActivity started(Activity from) throws InterruptedException {
        Intent[] intent = new Intent[1];
        assertTrue("a screen opens", LocalServer.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(ScreenActivity.class, intent[0]).setup().get();
    }

    @Test
    public void theProfileIconOfAChatWithAUserOpensTheUsersProfileAndThePollListsQuestionIconTheQuestionGuide() throws Exception {
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject(); // the screen templates, with their top bar

        // a chat with Sam, as his profile's message button opens it: his avatar in the bar opens his profile
        EntityWrapper sam = EntityWrapper.create(2, "user");
        sam.putValue("name", "Sam");
        ScreenActivity chat = ScreenHost.open(starter, NavigationActions.instance.channelAction(sam));
        ToolbarBinding bar = DataBindingUtil.getBinding(chat.getCurrentComponent().getTopBar().getView());
        View avatar = bar.footerLayout.findViewById(R.id.icon_avatar);
        assertNotNull("the user's avatar is in the bar", avatar);
        avatar.performClick();
        ScreenActivity profile = started(chat);
        assertTrue(LocalServer.await(() -> {
            TextView name = profile.findViewById(R.id.fio);
            return name != null && String.valueOf(name.getText()).contains("Sam");
        }));

        // the poll list's question icon opens the question guide (two polls: a list of one or none replaces its screen)
        for (int id : new int[] {10890, 10891}) {
            EntityWrapper poll = EntityWrapper.create(id, "poll");
            poll.putValue("name", "Poll " + id);
            poll.save();
        }
        ViewComponentObject votes = LocalServer.component("list_vote");
        ContentFilter onlyPolls = new ContentFilter(null, 1, null);
        onlyPolls.putValue("entityType", "poll");
        votes.addFilter(onlyPolls);
        ScreenModel polls = ScreenHost.contentScreen("Polls", 10892, votes);
        ScreenActivity list = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(polls));
        assertTrue("the polls are listed", LocalServer.await(() -> LocalServer.shown(list.getWindow().getDecorView(), TextView.class, "Poll 10891") != null));
        ToolbarBinding listBar = DataBindingUtil.getBinding(list.getCurrentComponent().getTopBar().getView());
        assertEquals("the question icon", 1, listBar.footerLayout.getChildCount());
        listBar.footerLayout.getChildAt(0).performClick();
        ScreenActivity guide = started(list);
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(R.drawable.questionguide0, ((GuidePagerAdapter) pager.getAdapter()).getItem(0).getSlide().getResourceId());
    }
}
