package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

final class ApplyBodyAction extends m_2 implements l_2 {
    final CharSequence text;

    ApplyBodyAction(CharSequence text) {
        super(1);
        this.text = text;
    }

    public final void invoke(@NonNull NewsWorkshopVm it) {
        // toString keeps only the characters, so any spans in the entered text are dropped from
        // the message.
        it.setMessage(text.toString());
    }

    @Override
    public Object l(Object o) {
        invoke((NewsWorkshopVm) o);
        return a0.a;
    }
}
