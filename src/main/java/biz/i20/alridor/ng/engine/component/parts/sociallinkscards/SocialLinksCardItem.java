/*
 * Wraps one SocialLinksVm as a list row using the item_social_links_card layout, creating a
 * SocialLinkViewHolder for it and loading the model's icon into the row's image on bind.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLinksCardItem extends ListItem<SocialLinksVm, SocialLinkViewHolder> {

    private final SocialLinksVm viewModel;
    private final int layoutResId;

    public SocialLinksCardItem(SocialLinksVm vm) {
        super(vm);
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.viewModel = vm;
        this.layoutResId = LayoutIds.item_social_links_card;
    }

    @Override
    public void bindViewHolder(SocialLinkViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base binding runs first, then the icon is loaded with Glide into the holder's image
        // view, using the context of the row view.
        super.bindViewHolder(holder, payloads);
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Glide.with(view.getContext()).load(this.viewModel.getIcon()).into(holder.getImageView());
    }

    @Override
    public SocialLinkViewHolder createViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return new SocialLinkViewHolder(v);
    }

    /**
     * Read by SocialLinksAdapter on a click to get the link to open.
     */
    public final SocialLinksVm getViewModel() {
        return this.viewModel;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }
}
