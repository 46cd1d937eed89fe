/*
 * A shared no-op callback that takes an IUser and is the default attachment handler in
 * ChannelReadyView. invoke casts its argument, ignores it and returns Unit.
 */
package biz.i20.alridor.channel.chat.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.stfalcon.chatkit.commons.models.IUser;

final class EmptyAttachmentConsumer extends Lambda implements Function1 {

    public static final EmptyAttachmentConsumer INSTANCE = new EmptyAttachmentConsumer();

    EmptyAttachmentConsumer() {
        super(1);
    }

    public final void ignoreAttachment(IUser it) {
        // Still rejects a null user, even though it does nothing else.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object it) {
        this.ignoreAttachment((IUser) it);
        return Unit.INSTANCE;
    }
}
