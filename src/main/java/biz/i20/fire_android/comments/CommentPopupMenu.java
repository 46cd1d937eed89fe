/*
 * A popup menu anchored to a view that shows comment actions inflated from a menu resource, and
 * calls the given edit callback when the edit item is chosen. Clicks pass through a static bridge
 * into the private handler. That handler reports a click as handled only for the edit item.
 */
package biz.i20.fire_android.comments;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import biz.talretix.fire_android.IdRes;
import biz.talretix.fire_android.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CommentPopupMenu extends PopupMenu {
   private final Function0 onEditClick;

   public CommentPopupMenu(Context context, View anchor, Function0 onEditClick) {
      super(context, anchor);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(anchor, "anchor");
      Intrinsics.checkNotNullParameter(onEditClick, "onEditClick");
      this.onEditClick = onEditClick;
      // The menu is inflated in the constructor, so its items exist before show is called.
      this.getMenuInflater().inflate(IdRes.act_comment, this.getMenu());
      this.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
         @Override
         public final boolean onMenuItemClick(MenuItem menuItem) {
            CommentPopupMenu popupMenu = CommentPopupMenu.this;
            Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");
            return CommentPopupMenu.dispatchMenuItemClick(popupMenu, menuItem);
         }
      });
   }

   public static final boolean dispatchMenuItemClick(CommentPopupMenu popupMenu, MenuItem menuItem) {
      return popupMenu.handleMenuItem(menuItem);
   }

   private final boolean handleMenuItem(MenuItem menuItem) {
      boolean handled;
      if (menuItem.getItemId() == ViewIds.menu_act_edit) {
         this.onEditClick.invoke();
         handled = true;
      } else {
         // Any other item returns false, meaning this listener did not consume the click.
         handled = false;
      }

      return handled;
   }
}
