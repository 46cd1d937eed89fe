/*
 * Keeps the last fetched instances in memory and renders a filtered subset of them into a
 * FastAdapter list. createView must run first, because it sets the lateinit binding that reload
 * and its callbacks use, and it starts the first load. reload replaces the cached list and then
 * renders it again on the main thread. setQuery only renders again from that cache, so typing
 * sends no request. Each render builds new rows that all share one view-mode field and one
 * selection field.
 */
package biz.i20.alridor.eventlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.binding.ComponentSaasEventListBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.saas.instance.ZalveroInstance
import biz.i20.alridor.saas.remote.RemoteSaasApi
import biz.i20.data.database.wrapper.PageViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The SaaS instances the server offers (component "instance_list"), narrowed by the search text;
 * pulling down reloads them and a tap opens the instance's details (INSTANCE), where it is entered.
 */
class SaasEventListComponent(obj: PageViewModel<*, *>, parent: Component?) : ViewComponentBase(obj, parent) {

    /**
     * The FastAdapter wraps this adapter, and showInstances replaces its whole content on every
     * render.
     */
    private val items = ItemAdapter<InstanceListItem>()
    private val viewMode = ObservableField(InstanceListModel.DisplayMode.VIEW)
    private val selection = ObservableField<InstanceListItem>()
    /**
     * The list from the last fetch, kept so that a new query can filter it without fetching again.
     */
    private var instances: List<ZalveroInstance> = emptyList()
    /**
     * An empty query keeps every instance, because every name contains the empty sequence.
     */
    private var query: CharSequence = ""
    private lateinit var binding: ComponentSaasEventListBinding

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_saas_event_list, group, false)
        binding.setViewModel(this)
        binding.list.layoutManager = LinearLayoutManager(ctx)
        binding.list.adapter = FastAdapter.with(items)
        binding.refreshLayout.setOnRefreshListener { reload() }
        reload()
        return binding.root
    }

    /** Fetches the instances again; the search text stays applied. */
    fun reload() {
        // The spinner starts here, and doFinally stops it after success, after an error, or when
        // the request is disposed.
        binding.refreshLayout.isRefreshing = true
        addDisposable(
            RemoteSaasApi.companion.getInstance().fetchInstances(0, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.refreshLayout.isRefreshing = false }
                .subscribe({ fetched ->
                    instances = fetched
                    showInstances()
                }, { err -> AlertManager.INSTANCE.showError(err) })
        )
    }

    /** Shows only the instances whose name contains the text, ignoring case. */
    fun setQuery(text: CharSequence) {
        query = text
        showInstances()
    }

    private fun showInstances() {
        // Filtering ignores case, so the query "lab" keeps an instance named "Lab Days". A tap on
        // any row runs the navigation action for that row's own instance.
        items.set(instances
            .filter { it.name.contains(query, ignoreCase = true) }
            .map { InstanceListItem(it, viewMode, selection) { item -> executeAction(NavigationActions.instance.nextSaasAction(item.instance)) } })
    }
}
