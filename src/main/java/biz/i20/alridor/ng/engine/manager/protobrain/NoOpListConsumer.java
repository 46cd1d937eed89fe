/*
 * Ignores every list it receives. SynopsisListManagerImpl subscribes with it because all of the
 * work happens in side-effect operators upstream.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;

import io.reactivex.functions.Consumer;

import java.util.List;

final class NoOpListConsumer<T> implements Consumer<List<Synopsis>> {

    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    @Override
    public final void accept(List<Synopsis> it) {
    }
}
