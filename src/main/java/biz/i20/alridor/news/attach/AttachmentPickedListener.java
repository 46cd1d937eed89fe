package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.Nullable;

import biz.i20.alridor.news.edit.ButtonPairBinder;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Mirrors PhotoPickedListener but queues ApplyAttachmentAction, so the picked Uri, possibly null,
 * becomes the attach photo.
 */
final class AttachmentPickedListener extends m_2 implements l_2 {
    final ButtonPairBinder buttons;

    AttachmentPickedListener(ButtonPairBinder buttons) {
        super(1);
        this.buttons = buttons;
    }

    public final void invoke(@Nullable Uri uri) {
        buttons.setModifier(new ApplyAttachmentAction(uri));
    }

    @Override
    public Object l(Object o) {
        invoke((Uri) o);
        return a0.a;
    }
}
