/*
 * Forwards clicks on the add-social-link row to a callback from the caller, ignoring the position
 * and item the adapter passes in.
 */
package biz.i20.alridor.editprofile.addsociallink;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.FastAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddSocialLinkClickListener extends ClickEventHook<AddSocialLinkItem> {
  private final Function0<Unit> onAddClick;

  public AddSocialLinkClickListener(Function0<Unit> onAddClick) {
    this.onAddClick = onAddClick;
  }

  @Override
  public View onBind(RecyclerView.ViewHolder viewHolder) {
    // Only holders of the add row get the whole row view hooked; any other holder yields null and
    // gets no listener.
    return viewHolder instanceof AddSocialLinkViewHolder ? viewHolder.itemView : null;
  }

  @Override
  public void onClick(View v, int position, FastAdapter<AddSocialLinkItem> fastAdapter, AddSocialLinkItem item) {
    onAddClick.invoke();
  }
}
