package biz.i20.alridor.channel.picker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The channel picker (CHANNEL_PICKER, as ChannelPickerComponent.factory builds it) on the generic picker list: a
 * component's pick opens it and it lists the user's channels (loaded through ChannelUpdater while it is shown).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPickerTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void listsTheUsersChannels() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject text = LocalServer.component("text");
        text.putValue("text", "Duplicate to a channel");
        ScreenActivity host = LocalServer.openScreen(text);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.getCurrentComponent().pickEntity(ChannelPickerComponent.factory.createPicker(), null).subscribe();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the picker opened", intent);
        android.app.Activity picker = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        View root = picker.getWindow().getDecorView();
        LocalServer.await(() -> texts(root, new ArrayList<>()).containsAll(List.of("Tea club", "Garden notices")));
        assertTrue(texts(root, new ArrayList<>()).toString(), texts(root, new ArrayList<>()).containsAll(List.of("Tea club", "Garden notices")));
    }
}
