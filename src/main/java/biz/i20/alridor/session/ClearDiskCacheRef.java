/*
 * Function object that takes a Glide instance, clears its disk cache and returns Unit;
 * SessionManager.Factory.initialize uses the shared INSTANCE as the success callback of its
 * disk-cache clear.
 */
package biz.i20.alridor.session;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ClearDiskCacheRef extends FunctionReferenceImpl implements Function1 {
    public static final ClearDiskCacheRef INSTANCE = new ClearDiskCacheRef();

    ClearDiskCacheRef() {
        super(1, Glide.class, "clearDiskCache", "clearDiskCache()V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        clearDiskCache((Glide) obj);
        return Unit.INSTANCE;
    }

    public final void clearDiskCache(Glide glide) {
        glide.clearDiskCache();
    }
}
