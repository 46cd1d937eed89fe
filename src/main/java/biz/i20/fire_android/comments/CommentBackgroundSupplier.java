/*
 * Supplies a new iterator over the shared list of comment background colour resources, as a
 * zero-argument function given to CyclingIterator in CommentColorPicker.
 */
package biz.i20.fire_android.comments;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommentBackgroundSupplier extends Lambda implements Function0 {
   public static final CommentBackgroundSupplier INSTANCE = new CommentBackgroundSupplier();

   CommentBackgroundSupplier() {
      super(0);
   }

   @Override
   public final Iterator invoke() {
      return CommentColorPicker.getCommentBackgrounds().iterator();
   }
}
