/*
 * Kotlin Function1 that stores its captured Uri as a NewsWorkshopVm's attached photo. The untyped
 * invoke casts its argument to NewsWorkshopVm and returns Unit, so AttachmentPickedListener can
 * pass this object to ButtonPairBinder.setModifier.
 */
package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyAttachmentAction extends Lambda implements Function1 {
    final Uri attachment;

    ApplyAttachmentAction(Uri attachment) {
        super(1);
        this.attachment = attachment;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setAttachPhoto(attachment);
    }

    @Override
    public Object invoke(Object o) {
        invoke((NewsWorkshopVm) o);
        return Unit.INSTANCE;
    }
}
