/*
 * Rx consumer that logs at debug level, when a remote update succeeds, the flag tag and value it
 * was built with.
 */
package biz.i20.alridor.util.flag;

import io.reactivex.functions.Consumer;

final class RemoteSuccessLogger implements Consumer {
    final String tag;
    final boolean value;

    RemoteSuccessLogger(String str, boolean z) {
        this.tag = str;
        this.value = z;
    }

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.d("Flag with tag " + this.tag + " set to " + this.value + " remotely");
    }
}
