/*
 * Positive-button handler for the edit dialog. It passes the text currently held in the shared
 * reference to the save callback, reading it only at click time.
 */
package biz.i20.fire_android.comments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

final class SaveClickListener implements DialogInterface.OnClickListener {
   final Function1 onSaveClick;
   final Ref.ObjectRef textRef;

   SaveClickListener(Function1 onSaveClick, Ref.ObjectRef textRef) {
      this.onSaveClick = onSaveClick;
      this.textRef = textRef;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.onSaveClick.invoke(this.textRef.element);
   }
}
