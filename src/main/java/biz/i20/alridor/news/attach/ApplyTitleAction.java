package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

final class ApplyTitleAction extends m_2 implements l_2 {
    final CharSequence text;

    ApplyTitleAction(CharSequence text) {
        super(1);
        this.text = text;
    }

    /**
     * toString keeps only the characters, so any spans in the entered text are dropped from the
     * title.
     */
    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setTitle(text.toString());
    }

    @Override
    public Object l(Object o) {
        invoke((NewsWorkshopVm) o);
        return a0.a;
    }
}
