/*
 * A drawer listener that adds nothing to SimpleDrawerListener's empty callbacks.
 */
package biz.i20.alridor.eventlist;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerContentListener extends DrawerLayout.SimpleDrawerListener {
   public DrawerContentListener(View mContentFrame) {
   }
}
