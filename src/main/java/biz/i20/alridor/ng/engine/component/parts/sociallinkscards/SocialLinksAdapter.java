/*
 * Click hook for social link rows: it attaches to the card of each SocialLinkViewHolder and, on a
 * click, passes that item's link string to the callback given at construction.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SocialLinksAdapter extends ClickEventHook<SocialLinksCardItem> {

    private final Function1<String, Unit> onLinkClickListener;

    public SocialLinksAdapter(Function1<? super String, Unit> onLinkClickListener) {
        Intrinsics.checkNotNullParameter(onLinkClickListener, "onLinkClickListener");
        // The callback only ever receives a String link here, so it is stored with its parameter
        // type fixed to String.
        this.onLinkClickListener = (Function1<String, Unit>) onLinkClickListener;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        SocialLinkViewHolder socialLinkViewHolder;
        // Holders of any other type yield null, so FastAdapter attaches no click listener to them;
        // for social link rows only the card, not the whole row, reacts.
        if (!(viewHolder instanceof SocialLinkViewHolder)) {
            socialLinkViewHolder = null;
        } else {
            socialLinkViewHolder = (SocialLinkViewHolder) viewHolder;
        }
        if (socialLinkViewHolder != null) {
            return socialLinkViewHolder.getCardView();
        }
        return null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<SocialLinksCardItem> fastAdapter, SocialLinksCardItem item) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(item, "item");
        this.onLinkClickListener.invoke(item.getViewModel().getLink());
    }
}
