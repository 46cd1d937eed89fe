/*
 * Zero-argument factory, shared as INSTANCE, that returns a new StringObservable.
 * ChannelCreateScreen uses it lazily for the name field, whose changes become the draft's topic.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.profile.edit.StringObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NameSubjectFactory extends Lambda<StringObservable> implements Function0<StringObservable> {
    public static final NameSubjectFactory INSTANCE;

    @Override
    public final StringObservable invoke()
    {
        // Mask 1 leaves the only parameter at its default; the null just fills its slot.
        return new StringObservable(null, 1, null);
    }

    NameSubjectFactory()
    {
        super(0);
    }

    static {
        NameSubjectFactory instance = new NameSubjectFactory();
        INSTANCE = instance;
    }
}
