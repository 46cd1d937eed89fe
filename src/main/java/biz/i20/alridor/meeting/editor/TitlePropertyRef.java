/*
 * Lets code read a Place's name through a KProperty1 instead of a direct call; the constructor
 * hands the superclass the owner class, property name and getter signature, and get casts the
 * receiver to Place first.
 */
package biz.i20.alridor.meeting.editor;

import biz.i20.alridor.place.model.Place;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import org.jetbrains.annotations.Nullable;

/**
 * Property reference to Place.name, shared through PROPERTY.
 */
final class TitlePropertyRef extends PropertyReference1Impl
{
    public static final KProperty1 PROPERTY;

    TitlePropertyRef()
    {
        super(Place.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Nullable
    @Override
    public Object get(@Nullable Object receiver)
    {
        return ((Place)receiver).getName();
    }

    static
    {
        PROPERTY = new TitlePropertyRef();
    }
}
