/*
 * Opens the comment screen for a list item when its comments view is tapped. onBind picks the view
 * to listen on, and onClick builds a comment action from the item's entity and title and shows it
 * on the presenter's screen.
 */
package biz.i20.alridor.event.list.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.i20.alridor.collection.component.data.ComponentListPresenter
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.cardholder.PostViewHolder
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.stream.FavoritesKt.showFavoritesInActivity
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

class ItemClickHandler(private val flow: ComponentListPresenter) : ClickEventHook<ContentItem>() {
    override fun onClick(
        v: View,
        pos: Int,
        fastAdapter: FastAdapter<ContentItem>,
        item: ContentItem
    ) {
        // Both casts assume the clicked model is a BaseListItem and a NewsListItem; any other
        // model throws ClassCastException.
        val entity = (item.model as BaseListItem).entity
        showFavoritesInActivity(
            NavigationActions.instance
                .commentAction(entity, (item.model as NewsListItem).viewModel.title),
            flow.screen
        )
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Only PostViewHolder rows expose commentsView. For any other holder this returns null,
        // FastAdapter attaches no listener, and onClick never fires for that row.
        return (viewHolder as? PostViewHolder)?.commentsView
    }
}
