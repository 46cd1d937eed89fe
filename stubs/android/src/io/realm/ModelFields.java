/*
 * Part of the in-memory stand-in for Realm (see Realm.java): the persisted fields of a model class,
 * read and written through reflection. Static, transient and @Ignore fields are not persisted.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds a model class's persisted fields once per class, walking up its superclasses until
 * RealmObject, and caches them; values are then read, written and constructed through reflection.
 * Realm itself works through proxy classes generated at build time by its annotation processor
 * instead.
 */
final class ModelFields {

    private static final Map<Class<?>, ModelFields> CACHE = new ConcurrentHashMap<>();

    final List<Field> persisted = new ArrayList<>();
    final Field primaryKey;

    private ModelFields(Class<?> clazz) {
        Field key = null;
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                persisted.add(field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
            }
        }
        primaryKey = key;
    }

    static ModelFields of(Class<?> clazz) {
        return CACHE.computeIfAbsent(clazz, ModelFields::new);
    }

    Field field(String name) {
        for (Field field : persisted) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz, e);
        }
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the field, converting a number to the field's number type. */
    static void set(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = number.byteValue();
            }
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
