/*
 * Hooks the cancel button of each social link row and passes that row's item to a delete callback
 * from the caller.
 */
package biz.i20.alridor.editprofile.sociallink;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.FastAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteSocialLinkClickListener extends ClickEventHook<SocialLinkItem> {
  private final Function1<SocialLinkItem, Unit> onDeleteSocialClick;

  public DeleteSocialLinkClickListener(Function1<? super SocialLinkItem, Unit> onDeleteSocialClick) {
    // The cast drops the wildcard so the stored function can be invoked with a SocialLinkItem.
    this.onDeleteSocialClick = (Function1<SocialLinkItem, Unit>) onDeleteSocialClick;
  }

  @Override
  public View onBind(RecyclerView.ViewHolder viewHolder) {
    // Non-link holders return null, so only link rows get the hook.
    return viewHolder instanceof SocialLinkViewHolder ? ((SocialLinkViewHolder) viewHolder).getCancelButton() : null;
  }

  @Override
  public void onClick(View v, int position, FastAdapter<SocialLinkItem> fastAdapter, SocialLinkItem item) {
    onDeleteSocialClick.invoke(item);
  }
}
