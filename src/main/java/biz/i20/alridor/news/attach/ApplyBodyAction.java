/*
 * Kotlin Function1 that writes its captured text, converted with toString, into a NewsWorkshopVm's
 * message. The untyped invoke casts its argument and returns Unit, so
 * NewsWorkshopFragment.setBodyText can pass it to setModifier.
 */
package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyBodyAction extends Lambda implements Function1 {
    final CharSequence text;

    ApplyBodyAction(CharSequence text) {
        super(1);
        this.text = text;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setMessage(text.toString());
    }

    @Override
    public Object invoke(Object o) {
        invoke((NewsWorkshopVm) o);
        return Unit.INSTANCE;
    }
}
