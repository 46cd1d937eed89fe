/*
 * Handles the overflow-actions button on push list rows. onClick opens a push menu anchored to
 * that button, and the chosen menu id is routed to duplicate, edit or delete. Edit and duplicate
 * go through PushDetailsLoader. Delete calls the API with a progress bar shown. On success it
 * bubbles a deletion event up the presenter's list component, and on failure it shows an error
 * alert.
 */
package biz.i20.alridor.push.list.action

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.tracking.track
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.collection.component.data.ComponentListPresenter
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.alridor.ng.engine.component.pushmanager.PushActionMenu as PushMenu
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.stream.FavoritesKt
import biz.i20.alridor.util.ViewHelper
import biz.i20.data.database.catalog.ScheduledMessage
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import timber.log.Timber

class PushItemActions(val flow:ComponentListPresenter):ClickEventHook<ContentItem>(){
    private val api = ZalveroApiManager.instance
    private val editor = PushDetailsLoader(flow)
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // This returns null for holders that are not PushListViewHolder. The binding2 getter still
        // throws if such a holder carries another binding type.
        val binding = (viewHolder as? PushListViewHolder)?.binding2
        return binding?.actions
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ContentItem>, item: ContentItem) {
            // The cast throws unless the row's model is a CardItem.
            val payload = item.model as CardItem
            // findViewById also matches v itself, so the anchor is v when v carries the actions
            // id. The !! throws if neither v nor its children have that id.
            val anchor = v.findViewById<View>(R.id.actions)!!
            showMenu(payload, anchor)
    }
    /**
     * Menu ids other than these three are ignored.
     */
    private fun onMenuAction(entity:ScheduledMessage, @IdRes menuId:Int){

        if (menuId == R.id.duplicate){
            duplicatePush(entity)
        }
        else if (menuId == R.id.edit){
            editor.openPushEditor(entity)
        }
        else if(menuId == R.id.delete){
            deletePush(entity)
        }
    }

    private fun duplicatePush(push:ScheduledMessage){
        // The callback receives the fetched push and passes it as an item action to the favorites
        // screen.
        editor.fetchPush(push){
            val action = NavigationActions.instance.itemAction(it)
            FavoritesKt.showFavoritesFromComponent(action, flow.listComponent)
        }
    }

    private fun deletePush(push:ScheduledMessage){
        ViewHelper.instance.showActivityProgressBar()
        // Callbacks are moved to the main thread because both outcomes touch UI. doFinally hides
        // the progress bar after success and after error alike.
        val deleteSubscription = api.deletePush(push.id)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(UtilRunAction)
                .subscribe({ openPushDetails(push) }, ::onPushDeleteError)
        // The subscription is registered with the presenter through track.
        deleteSubscription.track(flow)
    }

    private fun openPushDetails(entity:ScheduledMessage){
        // The event carries the push id and the "push" type, and the list component bubbles it up.
        val event = EventFactory.entityDeleted(entity.id, "push")
        flow.listComponent.bubbleEvent(event)
    }
    private fun onPushDeleteError(e:Throwable){
        // The user sees a generic "unable to delete" alert.
        Timber.e(e)
        AlertManager.INSTANCE.showError(R.string.unable_to_delete_push)
    }
    /**
     * This is a single stateless Action, so every delete reuses it.
     */
    private object UtilRunAction:Action{
        override fun run() {
            ViewHelper.instance.hideProgressBar()
        }
    }
    private fun showMenu(payload:CardItem, view: View){
        // One ScheduledMessage is built per menu, and that same instance reaches onMenuAction for
        // whichever id is picked.
        val entity = ScheduledMessage(payload.entity)
        val menu = PushMenu(entity, { onMenuAction(entity, it) }, flow.screen, view)
        menu.show()
    }
}
