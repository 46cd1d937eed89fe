/*
 * Rx mapping step that turns each emitted channel into a ChannelConnection carrying the profile
 * given at construction and a null socket.
 */
package biz.i20.alridor.channel.source;

import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.profile.Profile;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ChannelConnectionMapper<T, R> implements Function<Channel, ChannelConnection> {
    /**
     * May be null; ChannelRepository.connect passes null when the user manager returns no user.
     */
    final Profile profile;

    ChannelConnectionMapper(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final ChannelConnection apply(Channel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        return new ChannelConnection(this.profile, channel, null);
    }
}
