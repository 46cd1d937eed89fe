/*
 * A list row for one broadcast. It reuses the catalog item layout with the favourite button
 * hidden. The item's data is wrapped in a Broadcast once, at construction. After the base binding,
 * bindData loads the thumbnail through Glide with the placeholder and error images of the
 * broadcast image type, then sets the name as the title and the state's machine name in the
 * comment view, each through setTextOrGone.
 */
package biz.i20.alridor.ui.engine.component.translation.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.ImageViewTarget;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.text.ViewExtensionsKt;

/**
 * List row ("broadcast_item") for one broadcast: its thumbnail, name and state. A tap opens the
 * broadcast through BaseListItem's entity target.
 */
public final class BroadcastItemComponent extends BaseListItem {
    /**
     * Wrapped once from getData() in the constructor; every bindData reads this same wrapper.
     */
    private final Broadcast broadcast;

    public BroadcastItemComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        this.broadcast = new Broadcast(getData());
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View v = BindingExtensionsKt.inflaterFrom(context).inflate(LayoutIds.item_catalog_component, parent, false);
        // The shared catalog layout has a favourite button that this row does not use.
        ViewExtensionsKt.setVisibleOrGone(v.findViewById(ViewIds.favorite_btn), false);
        return v;
    }

    @Override
    public void bindData(Context ctx, CardViewHolder holder, Bundle bundle, boolean interactive) {
        // The base binding runs first, and the views below are then filled on the same root.
        super.bindData(ctx, holder, bundle, interactive);
        View root = holder.getRootView();
        RequestBuilder<Drawable> request = Glide.with(ctx).load(broadcast.getThumbnailUrl());
        // The placeholder and error images are chosen for ImageType.BROADCAST_APP before the
        // request loads into the image view.
        GlideExtensionsKt.applyErrorAndPlaceholder(request, ctx, ImageType.BROADCAST_APP)
                .into(new ImageViewTarget((ImageView) root.findViewById(ViewIds.image)));
        ViewExtensionsKt.setTextOrGone((TextView) root.findViewById(ViewIds.title), broadcast.getName());
        Broadcast.BroadcastState state = broadcast.getState();
        // With no state the comment view gets null, the same as a missing name would give the
        // title.
        ViewExtensionsKt.setTextOrGone((TextView) root.findViewById(ViewIds.comment), state != null ? state.getMachineName() : null);
    }
}
