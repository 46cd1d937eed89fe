/*
 * Zero-argument factory, shared as INSTANCE, that returns a new PendingChannel draft, which
 * ChannelCreateScreen creates lazily and fills.
 */
package biz.i20.alridor.channel.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ParticipantsStateFactory extends Lambda<PendingChannel> implements Function0<PendingChannel> {
    public static final ParticipantsStateFactory INSTANCE;

    @Override
    public final PendingChannel invoke()
    {
        // Mask 7 (binary 111) marks all three parameters as defaulted, so each null only fills a
        // slot.
        return new PendingChannel(null, null, null, 7, null);
    }

    ParticipantsStateFactory()
    {
        super(0);
    }

    static {
        ParticipantsStateFactory instance = new ParticipantsStateFactory();
        INSTANCE = instance;
    }
}
