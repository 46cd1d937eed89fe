/*
 * Dismiss listener for the edit dialog that hides the soft keyboard for its input field, so the
 * keyboard does not stay open after save, cancel or back.
 */
package biz.i20.fire_android.comments;

import android.content.DialogInterface;

import app.ui.util.AttributeDimensionReader;
import biz.i20.fire_android.binding.AbstractInputBinding;

final class DismissListener implements DialogInterface.OnDismissListener {
   final AbstractInputBinding binding;

   DismissListener(AbstractInputBinding b) {
      this.binding = b;
   }

   @Override
   public final void onDismiss(DialogInterface it) {
      AttributeDimensionReader.INSTANCE.hideKeyboard(this.binding.input);
   }
}
