/*
 * Success callback for setFlag requests. Once the remote request emits, it logs the tag and the
 * flag value it was built with and ignores the emitted entity.
 */
package biz.i20.alridor.bookmark;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class FlagSetLogger<T> implements Consumer<EntityWrapper> {
    final boolean flag;
    final String tag;

    FlagSetLogger(String tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final void accept(EntityWrapper entity) {
        Timber.d("Flag with tag " + this.tag + " set to " + this.flag + " remotely");
    }
}
