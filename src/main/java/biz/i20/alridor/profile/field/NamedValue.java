/*
 * A common interface for named profile values, whose nested helper gives implementers one shared
 * way to produce a display name.
 */
package biz.i20.alridor.profile.field;

public interface NamedValue {
   String getName();

   public static final class NamedValueHelper {
      public static String nameOf(NamedValue namedValue) {
         return namedValue.getName();
      }
   }
}
