/*
 * Maps each ChannelType ordinal to a case number: PERSONAL gives 1, FEEDBACK gives 2, and any
 * other type gives 0.
 */
package biz.i20.alridor.chat.channel;

import biz.i20.data.database.d.q.channel.Channel.ChannelType;

public final class PostTypeSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] mapping = new int[ChannelType.values().length];
        mapping[ChannelType.PERSONAL.ordinal()] = 1;
        mapping[ChannelType.FEEDBACK.ordinal()] = 2;
        WhenMappings = mapping;
    }
}
