/*
 * Provides one shared Kotlin property reference, PROPERTY, to the name of
 * MeetingSettings.MeetingType; get reads it by casting the receiver, so a receiver of any other
 * type fails with ClassCastException.
 */
package biz.i20.alridor.meeting.editor;

import biz.i20.alridor.settings.model.MeetingSettings;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import org.jetbrains.annotations.Nullable;

final class NamePropertyRef extends PropertyReference1Impl
{
    public static final KProperty1 PROPERTY;

    NamePropertyRef()
    {
        super(MeetingSettings.MeetingType.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Nullable
    @Override
    public Object get(@Nullable Object receiver)
    {
        return ((MeetingSettings.MeetingType)receiver).getName();
    }

    static
    {
        PROPERTY = new NamePropertyRef();
    }
}
