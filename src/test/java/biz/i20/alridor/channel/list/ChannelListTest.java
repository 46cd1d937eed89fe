package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertEquals;

import biz.i20.data.database.d.q.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The channel list's source (ChannelUpdater over ChannelLoader, what list_discussion / list_channels show): the
 * signed-in user's channels from the server, the one with the newest post first, channels without posts after them
 * by their order; a personal channel without posts and the feed (not enabled for the list) left out.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    @Test
    public void listsTheUsersChannelsNewestPostFirst() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        List<String> names = new ArrayList<>();
        for (Channel channel : ChannelLoader.instance.loadChannels().blockingGet()) names.add(channel.getId() + " " + channel.getName());

        assertEquals("[2003 Sample Sam, 2001 Tea club, 2005 Garden notices, 2006 Quiet corner]", names.toString());
    }
}
