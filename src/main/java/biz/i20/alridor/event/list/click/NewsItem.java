/*
 * Handles taps on a news row's likes box. onBind picks the box out of a PostViewHolder. onClick
 * toggles the article's liked state through LikeController once the sign-in guard approves,
 * announces the entity update and then refreshes the row.
 */
package biz.i20.alridor.event.list.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.PostViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.controller.like.LikeController;
import biz.i20.alridor.util.SignInGuard;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsItem extends ClickEventHook<ContentItem> {
    private final ComponentListPresenter flow;
    private final LikeController itemHelper;

    public NewsItem(@NotNull ComponentListPresenter flow) {
        super();
        this.flow = flow;
        this.itemHelper = new LikeController(flow);
    }

    @Nullable
    @Override
    public View onBind(@NotNull RecyclerView.ViewHolder viewHolder) {
        // Other holder types yield null, so no view is hooked for them.
        PostViewHolder holder = viewHolder instanceof PostViewHolder ? (PostViewHolder) viewHolder : null;
        return holder != null ? holder.getLikesBox() : null;
    }

    @Override
    public void onClick(@NotNull View v, int position, @NotNull FastAdapter<ContentItem> fastAdapter, @NotNull ContentItem item) {
        EntityWrapper e = ((BaseListItem) item.getModel()).getEntity();
        // The new state is the inverse of the stored article's current liked flag, and it is
        // computed before the guard runs.
        boolean newValue = !(new Article(e)).isLiked();
        // mask 4: the third argument keeps its default value
        if (SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE, LikeAllowedCheck.INSTANCE, this.flow.getListComponent(), null, 4, null)) {
            // Reached only when the guard returns true, with LikeAllowedCheck as its permission
            // check; otherwise nothing is written or dispatched.
            this.itemHelper.setLiked(e, newValue);
            ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.instance.entityUpdated(e.getId(), java.util.Collections.emptyList()));
        }

        // Refreshes the row whether or not the like went through, so it is rebound either way.
        this.flow.getAdapter().notifyAdapterItemChanged(position, null);
    }
}
