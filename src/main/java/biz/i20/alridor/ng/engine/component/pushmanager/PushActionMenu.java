/*
 * Builds the popup menu for one scheduled push, themed with the popup style and anchored to the
 * given view. Every item sends its click to the same callback with the item's id, so the caller
 * tells actions apart by id. Duplicate is always offered; edit and delete are added whenever the
 * status is not SENT, a null status included.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.StyleIds;
import biz.alridor.ids.ViewIds;
import biz.i20.data.database.catalog.ScheduledMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushActionMenu extends PopupMenu {
  public PushActionMenu(ScheduledMessage push, Function1<? super Integer, Unit> onActionClick, Context ctx,
      View anchor) {
    super(new ContextThemeWrapper(ctx, StyleIds.PopupMenuStyle), anchor);
    Menu menu = getMenu();
    MenuItem duplicate =
        menu.add(1, ViewIds.duplicate, 0, centeredTitle(ctx.getString(StringIds.duplicate)));
    duplicate.setOnMenuItemClickListener(new DuplicateActionListener(onActionClick));
    // Sent pushes can only be duplicated
    if (push.getStatus() != ScheduledMessage.MessageStatus.SENT) {
      MenuItem edit = menu.add(1, ViewIds.edit, 0, centeredTitle(ctx.getString(StringIds.edit)));
      edit.setOnMenuItemClickListener(new EditActionListener(onActionClick));
      MenuItem delete =
          menu.add(1, ViewIds.delete, 1, centeredTitle(ctx.getString(StringIds.delete)));
      delete.setOnMenuItemClickListener(new DeleteActionListener(onActionClick));
    }
  }

  public final CharSequence centeredTitle(String text) {
    SpannableString spannableString = new SpannableString(text);
    // The span runs from 0 to the text's length, so the whole title is centred in its row.
    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
        spannableString.length(), 0);
    return spannableString;
  }
}
