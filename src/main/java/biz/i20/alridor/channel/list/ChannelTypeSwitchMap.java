/*
 * Maps each Channel.ChannelType ordinal to a switch case number: FEEDBACK to 1, FEED to 2 and
 * PERSONAL to 3. The array is sized to all enum values, so any other type reads 0 and matches no
 * case.
 */
package biz.i20.alridor.channel.list;

import biz.i20.data.database.d.q.channel.Channel;

// Ordinal lookup table for switches over Channel.Type.
public final class ChannelTypeSwitchMap {
    public static final int[] $SwitchMap$biz$i20$data$database$wrapper$entity$channel$Channel$Type = new int[Channel.ChannelType.values().length];

    static {
        $SwitchMap$biz$i20$data$database$wrapper$entity$channel$Channel$Type[Channel.ChannelType.FEEDBACK.ordinal()] = 1;
        $SwitchMap$biz$i20$data$database$wrapper$entity$channel$Channel$Type[Channel.ChannelType.FEED.ordinal()] = 2;
        $SwitchMap$biz$i20$data$database$wrapper$entity$channel$Channel$Type[Channel.ChannelType.PERSONAL.ordinal()] = 3;
    }
}
