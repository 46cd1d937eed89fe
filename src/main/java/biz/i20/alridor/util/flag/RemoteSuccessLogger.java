package biz.i20.alridor.util.flag;

import g.d.h0.f_2;

/**
 * Logs a successful remote update for a fixed tag and value. The emitted item is ignored.
 */
final class RemoteSuccessLogger implements f_2 {
    final String tag;
    final boolean value;

    RemoteSuccessLogger(String str, boolean z) {
        this.tag = str;
        this.value = z;
    }

    @Override
    public final void h(Object obj) {
        q.a.a.a("Flag with tag " + this.tag + " set to " + this.value + " remotely");
    }
}
