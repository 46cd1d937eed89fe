/*
 * Opens the push editor when a push list row is tapped. onBind hooks the whole root of
 * PushListViewHolder rows, and onClick wraps the card's entity in a ScheduledMessage and hands it
 * to PushDetailsLoader.
 */
package biz.i20.alridor.push.list.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.i20.alridor.collection.component.data.ComponentListPresenter
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.data.database.catalog.ScheduledMessage
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class PushOpenListener(private val flow:ComponentListPresenter):ClickEventHook<ContentItem>(){
    private val editor = PushDetailsLoader(flow)
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        val binding2 = (viewHolder as? PushListViewHolder)?.binding2
        return binding2?.root
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ContentItem>, item: ContentItem) {
        // The cast throws unless the row's model is a CardItem.
        val card = item.model as CardItem
        editor.openPushEditor(ScheduledMessage(card.entity))
    }
}
