/*
 * Tints a TextView's compound drawables and switches a view between visible and gone.
 * tintCompoundDrawables reads the view's current drawables, swaps in the new first slot, and hands
 * all four to applyDrawablesWithTint, which filters each non-null one and installs them together.
 */
package biz.talretix.fire_android;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class CompoundDrawableTinter {
   /**
    * A singleton exists only so the static entry point can reach the private instance method; the
    * constructor is private, so this is the only instance.
    */
   public static final CompoundDrawableTinter instance = new CompoundDrawableTinter();

   private CompoundDrawableTinter() {
   }

   // Replaces the start drawable, keeps the other three and tints all of them with the given color.
   public static final void tintCompoundDrawables(TextView view, Drawable start, int color) {
      Drawable[] compoundDrawables = view.getCompoundDrawables();
      // getCompoundDrawables returns the slots as left, top, right, bottom, so index 2 is the
      // right-hand slot. Index 0 is skipped because the start argument replaces it.
      Drawable top = compoundDrawables[1];
      Drawable end = compoundDrawables[2];
      Drawable bottom = compoundDrawables[3];
      instance.applyDrawablesWithTint(view, start, top, end, bottom, color);
   }

   private final void applyDrawablesWithTint(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom, int color) {
      // A color of 0 skips tinting, and the drawables keep whatever filter they already had. They
      // are still installed below.
      if(color != 0) {
         // SRC_IN keeps each drawable's alpha shape and paints it solid in the given color. One
         // filter object is shared by all four drawables.
         PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
         // listOfNotNull drops empty slots, so setColorFilter is never called on null. With only
         // top set, the loop runs once.
         Iterator allDrawables = CollectionsKt.listOfNotNull(new Drawable[]{start, top, end, bottom}).iterator();

         while(allDrawables.hasNext()) {
            ((Drawable)allDrawables.next()).setColorFilter(colorFilter);
         }
      }

      // Each drawable is sized from its intrinsic bounds. A null argument leaves that slot empty.
      view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
   }

   public static final void setVisibleOrGone(View view, boolean visible) {
      // View.VISIBLE and View.GONE are small int constants, so they fit in a byte and widen back
      // to int for setVisibility.
      byte visibility;
      if(visible) {
         visibility = View.VISIBLE;
      } else {
         // GONE also frees the view's layout space; INVISIBLE would keep it.
         visibility = View.GONE;
      }

      view.setVisibility(visibility);
   }
}
