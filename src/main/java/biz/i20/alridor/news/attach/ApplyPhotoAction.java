/*
 * Kotlin Function1 that sets its captured Uri as a NewsWorkshopVm's attach preview. The Uri may be
 * null when PhotoPickedListener builds it. The untyped invoke casts its argument and returns Unit.
 */
package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyPhotoAction extends Lambda implements Function1 {
    final Uri photo;

    ApplyPhotoAction(Uri uri) {
        super(1);
        this.photo = uri;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setAttachPreview(photo);
    }

    @Override
    public Object invoke(Object o) {
        invoke((NewsWorkshopVm) o);
        return Unit.INSTANCE;
    }
}
