/*
 * Retrofit converter factory that writes boolean parameters as "1" or "0" instead of "true" or
 * "false".
 */
package biz.i20.fire_android.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class BooleanStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only primitive and boxed Boolean match; returning null for any other type lets Retrofit
        // ask the next registered factory.
        if ((type instanceof Class<?>)
            && (type == boolean.class || type == Boolean.class)) {
            return this::convertBoolean;
        }

        return null;
    }

    private String convertBoolean(Object value) {
        return booleanToString((Boolean) value);
    }

    private String booleanToString(Boolean aBoolean) {
        // Example: true becomes "1", false becomes "0".
        return String.valueOf(aBoolean ? 1 : 0);
    }
}
