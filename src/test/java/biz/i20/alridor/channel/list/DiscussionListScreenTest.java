/*
 * Builds each of the two channel-list component types through the screen factory registry from a
 * spec made from the type string alone, then checks that the built component is a
 * DiscussionListScreen whose handlePush accepts a channel-message action and turns down a simple
 * message action.
 */
package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.action.message.SimpleMessageAction;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.alridor.template.factory.TemplateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel list, as the registered component factory builds it, claims channel-message pushes and no others. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionListScreenTest {

    @Test
    public void bothChannelListTypesClaimChannelMessagePushesOnly() {
        for (String type : new String[]{"list_channels", "list_discussion"}) {
            // The second argument to create is null; the type string is the only input that
            // differs between the two passes.
            ViewComponentBase list = ScreenFactoryRegistry.instance.create(new TemplateFactory().createTypeSpec(type).build(), null);

            // The type string is the failure message, so a failing assertion names the list type
            // that broke it.
            assertTrue(type, list instanceof DiscussionListScreen);
            assertTrue(type, list.handlePush(new ChannelMessageAction("Tea club", "New post", 5)));
            assertFalse(type, list.handlePush(new SimpleMessageAction("Hello", "A message")));
        }
    }
}
