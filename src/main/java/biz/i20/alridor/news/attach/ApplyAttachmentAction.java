package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Sets the attach photo, not the preview, from the stored Uri. A null Uri is passed through as is.
 */
final class ApplyAttachmentAction extends m_2 implements l_2 {
    final Uri attachment;

    ApplyAttachmentAction(Uri attachment) {
        super(1);
        this.attachment = attachment;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setAttachPhoto(attachment);
    }

    @Override
    public Object l(Object o) {
        invoke((NewsWorkshopVm) o);
        return a0.a;
    }
}
