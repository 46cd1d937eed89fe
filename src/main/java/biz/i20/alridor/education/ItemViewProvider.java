/*
 * Supplies the view that BookmarkClickHandler binds its click listener to.
 */
package biz.i20.alridor.education;

import android.view.View;

public interface ItemViewProvider {
  View getView();
}
