package biz.i20.alridor.actionmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.i20.alridor.binding.ToolbarBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top bar every screen gets: the screen's name as its title, and the navigation button that goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopBarComponentTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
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
        View back = bar.backButton;
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
