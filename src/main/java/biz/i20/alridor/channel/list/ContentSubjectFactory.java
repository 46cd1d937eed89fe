/*
 * Zero-argument factory, shared as INSTANCE, that makes a new StringObservable on each call.
 * ChannelCreateScreen wraps it in LazyKt.lazy, so the description field's observable is created
 * once, on first access.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.profile.edit.StringObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContentSubjectFactory extends Lambda<StringObservable> implements Function0<StringObservable> {
    public static final ContentSubjectFactory INSTANCE;

    @Override
    public final StringObservable invoke()
    {
        return new StringObservable(null, 1, null);
    }

    ContentSubjectFactory()
    {
        super(0);
    }

    static {
        ContentSubjectFactory instance = new ContentSubjectFactory();
        INSTANCE = instance;
    }
}
