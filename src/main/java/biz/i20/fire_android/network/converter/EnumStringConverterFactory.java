/*
 * Retrofit converter factory that writes enum parameters as their Gson @SerializedName value,
 * falling back to the constant's name() when the constant has no such annotation.
 */
package biz.i20.fire_android.network.converter;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EnumStringConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Any enum class matches; other types get null, so Retrofit tries its next factory.
        if ((type instanceof Class<?>)
                && (((Class<?>) type).isEnum())) {
            return this::convertEnum;
        }

        return null;
    }

    private String convertEnum(Object value) {
        return enumToString((Enum<?>) value);
    }

    private <E extends java.lang.Enum<E>> String enumToString(Enum<E> enumValue) {
        String enumString = enumValue.name();
        try {
            //noinspection unchecked
            Class<E> declaringClass = (Class<E>) enumValue.getClass();
            // Example: a constant ACTIVE with @SerializedName("active") is sent as "active";
            // without the annotation it is sent as "ACTIVE".
            Field enumField = declaringClass.getField(enumValue.name());
            SerializedName serializedName = enumField.getAnnotation(SerializedName.class);
            if (serializedName != null) {
                enumString = serializedName.value();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return enumString;
    }
}
