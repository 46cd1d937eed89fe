/*
 * A shared zero-argument function that does nothing and returns Unit. It serves as the default
 * click handler, so WebsiteLinkViewHolder always has a callback to invoke.
 */
package biz.i20.alridor.websitelink;

import kotlin.Unit;

final class NoOpCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    @org.jetbrains.annotations.NotNull
    public static final biz.i20.alridor.websitelink.NoOpCallback INSTANCE = new biz.i20.alridor.websitelink.NoOpCallback();
    
    NoOpCallback() {
        super(0);
    }
    
    public final void doNothing() {
    }
    
    @java.lang.Override
    public kotlin.Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
