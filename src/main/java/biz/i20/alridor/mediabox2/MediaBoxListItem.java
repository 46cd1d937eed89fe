package biz.i20.alridor.mediabox2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardItemBinding6;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.mediabox.Stream;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

import app.ui.text.ViewExtensionsKt;

/**
 * One media box row: it shows title, id text, arrow and start or stop icon, and adds tap handlers
 * for start and stop.
 */
public final class MediaBoxListItem extends BaseListItem {
    private final Stream mediaBox;
    private final MediaBoxListVm viewState;

    public MediaBoxListItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        l_2.g(obj, "obj");
        // The stream and view state are made once here; a later change to the entity does not show
        // until the item is rebuilt.
        this.mediaBox = new Stream(obj.getEntity());
        MediaBoxListVm.MediaBoxVmFactory companion = MediaBoxListVm.Companion;
        Stream media_Box = this.mediaBox;
        this.viewState = companion.create(media_Box, getCurrentActivity2());
    }

    @Override
    public void bindData(Context context, CardViewHolder cardViewHolder, Bundle bundle, boolean z) {
        l_2.g(context, "ctx");
        l_2.g(cardViewHolder, "parentHolder");
        super.bindData(context, cardViewHolder, bundle, z);
        // The holder must be a MediaBoxViewHolder or the cast fails.
        CardItemBinding6 b = ((MediaBoxViewHolder) cardViewHolder).getBinding3();
        TextView textView = b.subtitleText;
        l_2.f(textView, "b.title");
        // Field names differ from the check labels: subtitleText shows the title and titleText the
        // description.
        ViewExtensionsKt.setTextOrGone(textView, this.viewState.getTitle());
        TextView textView2 = b.titleText;
        l_2.f(textView2, "b.address");
        ViewExtensionsKt.setTextOrGone(textView2, this.viewState.getDescription());
        ImageView imageView = b.iconView;
        l_2.f(imageView, "b.arrow");
        ViewExtensionsKt.setVisibleOrGone(imageView, this.viewState.getArrowVisible());
        ImageView imageView2 = b.leftIcon;
        l_2.f(imageView2, "b.start");
        // Start and stop icons are exclusive: exactly one is visible, decided by the streaming
        // state.
        ViewExtensionsKt.setVisibleOrGone(imageView2, !this.viewState.isStreaming());
        ImageView imageView3 = b.rightIcon;
        l_2.f(imageView3, "b.stop");
        ViewExtensionsKt.setVisibleOrGone(imageView3, this.viewState.isStreaming());
    }

    @Override
    public List<f.m.a.a0.a<ContentItem>> buildFlowItems(ComponentListPresenter collectionFlowPresenter) {
        l_2.g(collectionFlowPresenter, "flow");
        List<f.m.a.a0.a<ContentItem>> flowItems = super.buildFlowItems(collectionFlowPresenter);
        f.m.a.a0.a[] subActions = new f.m.a.a0.a[2];
        subActions[0] = new MediaBoxClickHandler(collectionFlowPresenter);
        subActions[1] = new MediaBoxStopItem(collectionFlowPresenter);
        // The start and stop handlers come after the base items, in that order.
        return o_2.u0(flowItems, o_2.i(subActions));
    }

    @Override
    public View inflateView(Context context, ViewGroup viewGroup) {
        l_2.g(context, "context");
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_media_box, viewGroup, false);
        l_2.f(view, "LayoutInflater.from(cont\u2026media_box, parent, false)");
        return view;
    }

    public final Stream getMediaBox() {
        return this.mediaBox;
    }

    /**
     * Equality uses only the view state, so two boxes with the same text and flags count as equal.
     * hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MediaBoxListItem) && l_2.c(this.viewState, ((MediaBoxListItem) obj).viewState);
    }
}
