/*
 * Zero-argument factory, shared as INSTANCE, that returns a new ObservableRef starting at
 * ChannelEditMode.CREATE. ChannelCreateScreen uses it with LazyKt.lazy, so its mode state begins
 * in create mode.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.profile.edit.ObservableRef;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ModeStateFactory extends Lambda<ObservableRef<ChannelEditMode>>
        implements Function0<ObservableRef<ChannelEditMode>> {
    public static final ModeStateFactory INSTANCE;

    @Override
    public final ObservableRef<ChannelEditMode> invoke()
    {
        return new ObservableRef<>(ChannelEditMode.CREATE);
    }

    ModeStateFactory()
    {
        super(0);
    }

    static {
        ModeStateFactory instance = new ModeStateFactory();
        INSTANCE = instance;
    }
}
