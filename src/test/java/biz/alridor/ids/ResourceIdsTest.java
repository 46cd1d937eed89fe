package biz.alridor.ids;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers that the code keeps for strings, view ids and menus resolve to the resources of those names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedNumbersResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Publish now", context.getString(StringIds.publish_now));
        assertEquals("youtube_view", context.getResources().getResourceEntryName(ViewIds.youtube_view));
        assertEquals("act_comment", context.getResources().getResourceEntryName(biz.talretix.fire_android.IdRes.act_comment));
    }
}
