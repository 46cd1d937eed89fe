/*
 * Callback for the preview photo row that NewsWorkshopFragment.bindTo builds. It wraps each picked
 * Uri, which may be null, in an ApplyPhotoAction and hands that action to setModifier on the
 * ButtonPairBinder it was built with.
 */
package biz.i20.alridor.news.attach;

import android.net.Uri;

import androidx.annotation.Nullable;

import biz.i20.alridor.news.edit.ButtonPairBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PhotoPickedListener extends Lambda implements Function1 {
    final ButtonPairBinder buttons;

    PhotoPickedListener(ButtonPairBinder buttons) {
        super(1);
        this.buttons = buttons;
    }

    public final void invoke(@Nullable Uri uri) {
        buttons.setModifier(new ApplyPhotoAction(uri));
    }

    @Override
    public Object invoke(Object o) {
        invoke((Uri) o);
        return Unit.INSTANCE;
    }
}
