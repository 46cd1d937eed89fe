/*
 * Ties a discussion screen to its channel. The repository is created once per controller from the
 * screen, and connect delegates to it. obtainView builds the progress view on the first call and
 * returns that same instance afterwards.
 */
package biz.i20.alridor.channel.source;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.chat.channel.DiscussionScreen;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelController {
    private final ChannelRepository repository;
    private ChannelView view;

    public ChannelController(DiscussionScreen c) {
        Intrinsics.checkNotNullParameter(c, "c");
        repository = ChannelRepository.factory.create(c);
    }

    public final Single<ChannelConnection> connect() {
        return repository.connect();
    }

    public final ChannelView obtainView(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ChannelView view = this.view;
        // ctx and parent are used only for this first creation; later calls ignore them.
        if(view == null)
            view = ChannelView.factory.create(ctx, parent);
        this.view = view;
        return view;
    }
}
