/*
 * Holds a channel together with the profile it was resolved for and a socket. Only the channel is
 * checked for null; the profile and the socket may both be null, and ChannelConnectionMapper
 * always passes a null socket.
 */
package biz.i20.alridor.channel.source;

import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelConnection {
    private final Profile source;
    private final Channel channel;
    private io.socket.client.Socket socket;

    public ChannelConnection(Profile source, Channel channel, io.socket.client.Socket socket) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.source = source;
        this.channel = channel;
        this.socket = socket;
    }

    public final Channel getChannel() {
        return channel;
    }

    public final Profile getSource() {
        return source;
    }

    public final io.socket.client.Socket getSocket() {
        return socket;
    }
}
