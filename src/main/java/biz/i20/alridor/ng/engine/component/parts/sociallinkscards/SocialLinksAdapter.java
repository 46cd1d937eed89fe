package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click hook for the social link cards that passes each tapped card's link to the supplied
 * listener.
 */
public final class SocialLinksAdapter extends f.m.a.a0.a<SocialLinksCardItem> {

    private final Function1<String, Unit> onLinkClickListener;

    public SocialLinksAdapter(Function1<? super String, Unit> onLinkClickListener) {
        Intrinsics.checkNotNullParameter(onLinkClickListener, "onLinkClickListener");
        this.onLinkClickListener = (Function1<String, Unit>) onLinkClickListener;
    }

    @Override
    public View a(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        SocialLinkViewHolder socialLinkViewHolder;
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
    public void c(View v, int position, f.m.a.b<SocialLinksCardItem> fastAdapter, SocialLinksCardItem item) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(item, "item");
        this.onLinkClickListener.invoke(item.getViewModel().getLink());
    }
}
