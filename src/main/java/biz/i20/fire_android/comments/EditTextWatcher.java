/*
 * Text-change callback for the edit dialog. It stores the latest input as a String in the shared
 * reference that the save listener reads, so saving picks up every edit made before the tap.
 */
package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class EditTextWatcher extends Lambda implements Function1 {
   final Ref.ObjectRef textRef;

   EditTextWatcher(Ref.ObjectRef textRef) {
      super(1);
      this.textRef = textRef;
   }

   public final void updateText(CharSequence text) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.textRef.element = text.toString();
   }

   @Override
   public Object invoke(Object value) {
      this.updateText((CharSequence)value);
      return Unit.INSTANCE;
   }
}
