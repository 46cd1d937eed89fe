/*
 * Shows a dialog for editing a comment's text and reports the final text through a callback when
 * the user taps save. The current text lives in a shared reference: the text watcher writes every
 * change into it, and the save listener reads it at click time. The callback therefore receives
 * the latest edit rather than the initial text. Cancel only closes the dialog, and any dismissal
 * hides the keyboard.
 */
package biz.i20.fire_android.comments;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.binding.AbstractInputBinding;
import biz.i20.fire_android.ui.DialogUtils;
import biz.i20.fire_android.ui.TextChangedWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CommentEditDialog {
   public static final CommentEditDialog INSTANCE = new CommentEditDialog();

   private CommentEditDialog() {
   }

   public final void showEditDialog(Context ctx, String initialText, final Function1 onSaveClick) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(onSaveClick, "onSaveClick");
      Ref.ObjectRef textRef = new Ref.ObjectRef();
      // Null initial text becomes an empty string, so saving without typing passes an empty string
      // rather than null.
      textRef.element = initialText != null ? initialText : "";
      int layoutId = LayoutIds.edit_comment_view;
      AbstractInputBinding b = (AbstractInputBinding)DataBindingUtil.inflate(LayoutInflater.from(ctx), layoutId, null, false);
      b.input.setText(initialText);
      b.input.addTextChangedListener(new TextChangedWatcher(new EditTextWatcher(textRef)));
      AlertDialog.Builder builder = DialogUtils.createDialogBuilder(ctx);
      builder.setTitle(StringRes.comment_editing);
      Intrinsics.checkNotNullExpressionValue(b, "b");
      builder.setView(b.getRoot());
      builder.setPositiveButton(StringRes.save, new SaveClickListener(onSaveClick, textRef));
      builder.setNegativeButton(StringRes.cancel, null);
      builder.setOnDismissListener(new DismissListener(b));
      builder.create().show();
   }
}
