package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Writes the stored Uri into the view model's attach preview. A null Uri is passed through
 * unchanged.
 */
final class ApplyPhotoAction extends m_2 implements l_2 {
    final Uri photo;

    ApplyPhotoAction(Uri uri) {
        super(1);
        this.photo = uri;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setAttachPreview(photo);
    }

    @Override
    public Object l(Object o) {
        invoke((NewsWorkshopVm) o);
        return a0.a;
    }
}
