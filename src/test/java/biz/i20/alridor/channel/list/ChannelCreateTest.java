package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ComponentChannelCreateBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.d.q.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Creating a channel (CHANNEL_CREATE): the topic and description typed are sent, the new discussion is the user's and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateTest {

    private static List<String> channels() {
        List<String> names = new ArrayList<>();
        for (Channel channel : ChannelLoader.instance.loadChannels().blockingGet()) names.add(channel.getName() + ": " + channel.getDescription());
        return names;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void sendsTopicAndDescriptionAndCloses() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("CHANNEL_CREATE"));
        ComponentChannelCreateBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.topic_layout));
        form.secondInputField.setText("Harvest crew");
        form.inputField.setText("Who picks when");
        form.submitButton.performClick();

        LocalServer.await(() -> channels().contains("Harvest crew: Who picks when") && screen.isFinishing());
        assertTrue(channels().toString(), channels().contains("Harvest crew: Who picks when"));
        assertTrue(screen.isFinishing());
    }
}
