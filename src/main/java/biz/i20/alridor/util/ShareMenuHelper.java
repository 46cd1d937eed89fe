/*
 * Shows a popup with share and delete entries for a video and runs the matching callback when one
 * is tapped. The share entry is shown only when the video's fragment has a non-blank share URL.
 */
package biz.i20.alridor.util;

import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;
import biz.alridor.ids.R;
import biz.i20.alridor.video.model.Video;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareMenuHelper {
  /**
   * Instance of this object.
   */
  public static final ShareMenuHelper instance = new ShareMenuHelper();

  private ShareMenuHelper() {
  }

  public final void showShareMenu(View v, Video synopsis, Function0<Unit> onShareClick,
      Function0<Unit> onDeleteClick) {
    PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
    popupMenu.inflate(R.menu.fragment_list_item);
    MenuItem item = popupMenu.getMenu().findItem(R.id.share);
    Video.Fragment fragment = synopsis.getFragment();
    String shareUrl;
    // A missing fragment and a missing URL both become "", so the blank check below hides the
    // share entry in either case.
    if (fragment == null || (shareUrl=fragment.getShareUrl()) == null) {
      shareUrl = "";
    }
    item.setVisible(!kotlin.text.StringsKt.isBlank(shareUrl));
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      /**
       * @param item the menu item that was clicked
       * @return True if the event was handled, false otherwise.
       */
      @Override
      public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        Function0<Unit> action;
        if (itemId == R.id.share) {
          action = onShareClick;
        } else {
          // Any other item id returns without running a callback.
          if (itemId != R.id.delete) return false;
          action = onDeleteClick;
        }
        action.invoke();
        return false;
      }
    });
    popupMenu.show();
  }
}
