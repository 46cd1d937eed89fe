/*
 * Presents one article as a list card. The constructor builds a ListNewsVm once from the entity,
 * and bindData copies it into a PostViewHolder. buildFlowItems adds the NewsItem like hook and
 * ItemClickHandler to the base hooks. buildTarget gives the action for opening the article, and
 * equality rests only on the view model.
 */
package biz.i20.alridor.event.list.click;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.cardholder.PostViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.lorronia.database.article.Article;

import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsListItem extends BaseListItem {
    @NotNull
    private final ListNewsVm vm;
    public NewsListItem(@NotNull PageViewModel<?, ?> obj, @Nullable Component component) {
        super(obj, component);
        this.vm = ListNewsVm.Companion.create(new Article(getEntity()), component);
    }

    @Override
    public void bindData(@NotNull Context ctx, @NotNull CardViewHolder parentHolder, @Nullable Bundle bundle, boolean flag) {
        super.bindData(ctx, parentHolder, bundle, flag);
        // The cast assumes this item is always bound to a PostViewHolder; any other holder throws
        // ClassCastException.
        PostViewHolder holder = (PostViewHolder) parentHolder;
        // The box reacts to taps only when the user may like and the likes are visible; for
        // example, visible but not permitted leaves it shown but disabled.
        holder.getLikesBox().setClickable(this.vm.getCanLikeNews() && this.vm.getCanViewLikes());
        holder.getLikesBox().setEnabled(this.vm.getCanLikeNews() && this.vm.getCanViewLikes());
        ViewExtensionsKt.setVisibleOrInvisible(holder.getLikesBox(), this.vm.getCanViewLikes());
        ViewExtensionsKt.setVisibleOrInvisible(holder.getCommentsView(), this.vm.getCanViewComments());
        holder.getCommentsView().setClickable(this.vm.getCanViewComments());
        ProgramBadges.instance.loadBadge(this.vm.getProgramId(), holder.getBadgeView());
        new NewsImageLoader().load(ctx, this.vm.getImagePreviewUrl(), this.vm.getImage(), holder.getImageView());
        holder.getTitleView().setText(this.vm.getTitle());
        holder.getDateView().setText(this.vm.getCreatedDate());
        CheckBox likesBox = holder.getLikesBox();
        Integer likes = this.vm.getLikes();
        // a zero like count shows no number at all
        Integer shownLikes = (likes.intValue() > 0) ? likes : null;
        String likesText;
        // For example, 12 likes show "12", while 0 or a negative count falls through to the empty
        // string.
        if (shownLikes != null) {
            int i = shownLikes;
            likesText = String.valueOf(i);
        } else {
            likesText = "";
        }
        likesBox.setText(likesText);
        // The checked state comes from the model and overrides whatever the user's tap left on the
        // box.
        holder.getLikesBox().setChecked(this.vm.isLiked());
        holder.getCommentsView().setText(ZalveroViewsKt.commentsText(ctx, this.vm.getComments()));
        ViewExtensionsKt.setTextOrGone(holder.getStatusView(), this.vm.getStatus());
        TextView statusView = holder.getStatusView();
        Integer statusColor = this.vm.getStatusColor();
        // A missing colour becomes 0, which is fully transparent; status and statusColor are null
        // together, so a hidden status gets this tint.
        ViewCompat.setBackgroundTintList(statusView, ColorStateList.valueOf(statusColor != null ? statusColor.intValue() : 0));
    }

    @NotNull
    @Override
    public ActionViewModel buildTarget() {
        String string = this.getCurrentActivity().getResources().getString(R.string.news_title);
        // Opens the entity with the localized news title string and the literal "content".
        return NavigationActions.instance.entityTemplateAction(this.getEntity(), string, "content");
    }

    @NotNull
    @Override
    public List<EventHook<ContentItem>> buildFlowItems(@NotNull ComponentListPresenter flow) {
        // The base hooks come first, and the two new hooks are appended in the order NewsItem,
        // ItemClickHandler.
        return CollectionsKt.plus(super.buildFlowItems(flow), CollectionsKt.listOf(
                new NewsItem(flow),
                new ItemClickHandler(flow)
        ));
    }

    @NotNull
    @Override
    public View inflateView(@NotNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // view.
        View inflate = BindingExtensionsKt.inflaterFrom(context).inflate(R.layout.component_news_list_item, parent, false);
        return inflate;
    }

    @NotNull
    public final ListNewsVm getViewModel() {
        return this.vm;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two items are equal when their models are equal, whatever their underlying
        // PageViewModel.
        return other instanceof NewsListItem && Intrinsics.areEqual(((NewsListItem) other).vm, vm);
    }
}
