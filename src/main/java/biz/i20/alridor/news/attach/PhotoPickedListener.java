package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.Nullable;

import biz.i20.alridor.news.edit.ButtonPairBinder;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Receives the picked preview Uri, which may be null, and queues an ApplyPhotoAction that sets the
 * preview rather than the attachment.
 */
final class PhotoPickedListener extends m_2 implements l_2 {
    final ButtonPairBinder buttons;

    PhotoPickedListener(ButtonPairBinder buttons) {
        super(1);
        this.buttons = buttons;
    }

    public final void invoke(@Nullable Uri uri) {
        buttons.setModifier(new ApplyPhotoAction(uri));
    }

    @Override
    public Object l(Object o) {
        invoke((Uri) o);
        return a0.a;
    }
}
