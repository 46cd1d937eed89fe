package biz.i20.alridor.channel.chat.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import media.rich.attach.image.data.ImageReadyListener;

final class EmptyAttachmentConsumer extends Lambda implements Function1 {

    public static final EmptyAttachmentConsumer INSTANCE = new EmptyAttachmentConsumer();

    EmptyAttachmentConsumer() {
        super(1);
    }

    public final void ignoreAttachment(ImageReadyListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object p1) {
        this.ignoreAttachment((ImageReadyListener) p1);
        return Unit.INSTANCE;
    }
}
