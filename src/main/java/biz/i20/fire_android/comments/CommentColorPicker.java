/*
 * Maps each comment to a colour int. The current user's comments get white, and every other author
 * is assigned a background resource the first time they are seen and keeps it afterwards. The
 * per-author map and the iterator are instance state, so colours are stable only within one
 * picker. The map holds resource ids, and these are turned into colours only at the end.
 */
package biz.i20.fire_android.comments;

import android.content.Context;

import androidx.core.content.ContextCompat;

import biz.talretix.fire_android.ColorRes;
import biz.i20.fire_android.ui.CyclingIterator;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.user.session.UserPrefs;
import biz.i20.fire_android.model.UserComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentColorPicker {
   private final Context context;
   private final CyclingIterator colorCycle;
   /**
    * Author id to assigned colour resource id. It is filled lazily, so which author gets which
    * background depends on the order in which comments are first processed.
    */
   private final Map colorByAuthor;
   private final SessionInfo userIdProvider;
   private static final List commentBackgrounds = CollectionsKt.mutableListOf(new Integer[]{ColorRes.comment_back_1, ColorRes.comment_back_2, ColorRes.comment_back_3, ColorRes.comment_back_4, ColorRes.comment_back_5, ColorRes.comment_back_6, ColorRes.comment_back_7, ColorRes.comment_back_8, ColorRes.comment_back_9, ColorRes.comment_back_10});

   public CommentColorPicker(Context ctx) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      this.context = ctx;
      // CyclingIterator gets the supplier rather than the list, so it can ask for iterators over
      // the backgrounds itself.
      this.colorCycle = new CyclingIterator(CommentBackgroundSupplier.INSTANCE);
      this.colorByAuthor = new HashMap();
      this.userIdProvider = new UserPrefs();
   }

   // the current user's comments are white, every other author gets the next background of the cycle
   public final int getCommentColor(UserComment c) {
      Intrinsics.checkNotNullParameter(c, "c");
      Object colorRes;
      if (c.getUserId() == this.userIdProvider.getUserId()) {
         colorRes = android.R.color.white;
      } else {
         Map colors = this.colorByAuthor;
         Integer authorId = c.getUserId();
         Object cached = colors.get(authorId);
         if (cached == null) {
            Integer nextColor = (Integer)this.colorCycle.next();
            // If the cycle yields null, the author falls back to white. That fallback is cached
            // too, so the author stays white from then on.
            if (nextColor == null) {
               nextColor = android.R.color.white;
            }

            cached = nextColor;
            colors.put(authorId, cached);
         }

         colorRes = ((Number)cached).intValue();
      }

      int resolvedRes = ((Number)colorRes).intValue();
      // Converts the resource id into an actual colour int using the context.
      return ContextCompat.getColor(this.context, resolvedRes);
   }

   public static final List getCommentBackgrounds() {
      return commentBackgrounds;
   }
}
