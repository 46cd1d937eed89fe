package biz.i20.alridor.api2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * ResponseConverter for supporting retrofit responses that returns plain strings
 */
public class StringConverterFactory extends retrofit2.Converter.Factory {
  static final okhttp3.MediaType PLAIN_TEXT_TYPE = okhttp3.MediaType.parse("text/plain");

  // Request body converter for String values
  @Override public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, retrofit2.Retrofit retrofit) {
    // Only String parameters are sent as text/plain; returning null lets the next converter
    // factory handle other types.
    if (String.class.equals(type)) {
      return value -> RequestBody.create(PLAIN_TEXT_TYPE, (String) value);
    }
    return null;
  }

  // Response body converter for String values
  @Override public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
    if (String.class.equals(type)) {
      // A String return type reads the whole body as a string.
      return ResponseBody::string;
    }
    return null;
  }
}
