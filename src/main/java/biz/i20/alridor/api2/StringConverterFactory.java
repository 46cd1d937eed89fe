package biz.i20.alridor.api2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.h0;
import l.j0;

/**
 * ResponseConverter for supporting retrofit responses that returns plain strings
 */
public class StringConverterFactory extends o.h_2.a {
  static final l.b0 PLAIN_TEXT_TYPE = l.b0.d("text/plain");

  // Request body converter for String values
  @Override public o.h_2<?, h0> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, o.u retrofit) {
    // Only String parameters are sent as text/plain; returning null lets the next converter
    // factory handle other types.
    if (String.class.equals(type)) {
      return value -> h0.d(PLAIN_TEXT_TYPE, value);
    }
    return null;
  }

  // Response body converter for String values
  @Override public o.h_2<j0, ?> d(Type type, Annotation[] annotations, o.u retrofit) {
    if (String.class.equals(type)) {
      // A String return type reads the whole body as a string.
      return j0::l;
    }
    return null;
  }
}
