/*
 * A list row for one media box entity. The constructor wraps the page model's entity in a Stream
 * and derives a MediaBoxListVm from it. bindData then maps that view state onto the item_media_box
 * layout: title and description text, the arrow icon, and either the start icon or the stop icon
 * depending on streaming status. buildFlowItems adds click hooks for starting and stopping on top
 * of the base hooks, and equality follows the view state.
 */
package biz.i20.alridor.mediabox2;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemMediaBoxBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.mediabox.Stream;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.text.ViewExtensionsKt;

public final class MediaBoxListItem extends BaseListItem {
    private final Stream mediaBox;
    private final MediaBoxListVm viewState;

    public MediaBoxListItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The view state is computed once here, and every later bind uses this construction-time
        // state.
        this.mediaBox = new Stream(obj.getEntity());
        MediaBoxListVm.MediaBoxVmFactory companion = MediaBoxListVm.Companion;
        Stream media_Box = this.mediaBox;
        // getCurrentActivity must already return a context at this point, because create rejects a
        // null one.
        this.viewState = companion.create(media_Box, getCurrentActivity());
    }

    @Override
    public void bindData(Context context, CardViewHolder cardViewHolder, Bundle bundle, boolean viewType) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(cardViewHolder, "parentHolder");
        // The base bind runs first. The holder is then cast to MediaBoxViewHolder, so this item
        // must be bound only to holders of that type.
        super.bindData(context, cardViewHolder, bundle, viewType);
        ItemMediaBoxBinding b = ((MediaBoxViewHolder) cardViewHolder).getMediaBoxBinding();
        TextView textView = b.subtitleText;
        Intrinsics.checkNotNullExpressionValue(textView, "b.title");
        // The view state's title goes into subtitleText, and its description goes into titleText;
        // an empty or missing value hides the view.
        ViewExtensionsKt.setTextOrGone(textView, this.viewState.getTitle());
        TextView descriptionView = b.titleText;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "b.address");
        ViewExtensionsKt.setTextOrGone(descriptionView, this.viewState.getDescription());
        ImageView imageView = b.iconView;
        Intrinsics.checkNotNullExpressionValue(imageView, "b.arrow");
        ViewExtensionsKt.setVisibleOrGone(imageView, this.viewState.getArrowVisible());
        ImageView startIcon = b.leftIcon;
        Intrinsics.checkNotNullExpressionValue(startIcon, "b.start");
        // Exactly one of the start and stop icons is visible: start while not streaming, and stop
        // while streaming.
        ViewExtensionsKt.setVisibleOrGone(startIcon, !this.viewState.isStreaming());
        ImageView stopIcon = b.rightIcon;
        Intrinsics.checkNotNullExpressionValue(stopIcon, "b.stop");
        ViewExtensionsKt.setVisibleOrGone(stopIcon, this.viewState.isStreaming());
    }

    @Override
    public List<com.mikepenz.fastadapter.listeners.EventHook<ContentItem>> buildFlowItems(ComponentListPresenter collectionFlowPresenter) {
        Intrinsics.checkNotNullParameter(collectionFlowPresenter, "flow");
        List<com.mikepenz.fastadapter.listeners.EventHook<ContentItem>> flowItems = super.buildFlowItems(collectionFlowPresenter);
        // The two hooks are added after the base hooks: index 0 is the start-stream click handler
        // and index 1 is a MediaBoxStopItem.
        ClickEventHook<ContentItem>[] subActions = new ClickEventHook[2];
        subActions[0] = new MediaBoxClickHandler(collectionFlowPresenter);
        subActions[1] = new MediaBoxStopItem(collectionFlowPresenter);
        return CollectionsKt.plus(flowItems, CollectionsKt.listOf(subActions));
    }

    @Override
    public View inflateView(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching to the parent (false), so the list decides when to attach the
        // view.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_media_box, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026media_box, parent, false)");
        return view;
    }

    public final Stream getMediaBox() {
        return this.mediaBox;
    }

    /**
     * Equality uses only the view state, so two boxes with the same text and flags count as equal.
     * hashCode is derived from the view state to match.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MediaBoxListItem) && Intrinsics.areEqual(this.viewState, ((MediaBoxListItem) obj).viewState);
    }

    @Override
    public int hashCode() {
        return this.viewState != null ? this.viewState.hashCode() : 0;
    }
}
