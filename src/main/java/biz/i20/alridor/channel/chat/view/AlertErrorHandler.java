/*
 * Passes a throwable to AlertManager.showError on the bound manager, so it can serve as an RxJava
 * error callback. ChannelReadyView wraps it this way when picking an image for a new post.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;

// Reference to AlertManager.error with the message left at its default
final class AlertErrorHandler extends AdaptedFunctionReference implements Function1 {

    AlertErrorHandler(AlertManager receiver) {
        super(1, receiver, AlertManager.class, "error", "error(Ljava/lang/Throwable;Ljava/lang/String;)V", 0);
    }

    public final void invoke(Throwable error) {
        ((AlertManager) this.receiver).showError(error);
    }

    @Override
    public Object invoke(Object error) {
        // Cast and return Unit so the untyped Function1 entry point matches the typed one.
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }
}
