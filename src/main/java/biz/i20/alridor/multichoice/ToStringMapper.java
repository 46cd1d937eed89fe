/*
 * Label function turning any value into text with String.valueOf, so null gives "null";
 * CheckboxChoices uses it as its default mapper.
 */
package biz.i20.alridor.multichoice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// $FF: synthetic class
final class ToStringMapper extends Lambda implements Function1 {

   public static final ToStringMapper INSTANCE = new ToStringMapper();


   ToStringMapper() {
      super(1);
   }

   @Override
   public final String invoke(Object value) {
      return String.valueOf(value);
   }
}
