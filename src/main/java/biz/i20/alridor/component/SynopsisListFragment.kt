/*
 * Shows a paged, pull-to-refresh list of synopses fed by a SynopsisListManager, with status rows
 * (progress, error, load-more) placed below the synopsis rows. createView wires the RecyclerView
 * and then subscribes to two manager streams before the first refresh: the synopsis list is diffed
 * into one adapter, and list-state changes are mapped to a single status row in a second adapter.
 * Taps, endless scrolling and the RECEIVE_NEW_SYNOPSIS event all call back into the manager's
 * refresh or loadMore. Deletes go to the manager, and the list itself is changed only through its
 * stream.
 */
package biz.i20.alridor.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking.trackReplace
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.adapter.ListItem
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.binding.ComponentSynopsisListBinding
import biz.i20.alridor.attach.Event
import biz.i20.alridor.ng.engine.manager.protobrain.ListState
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.state.ErrorConnectionItem
import biz.i20.alridor.state.ErrorEmptyItem
import biz.i20.alridor.state.FullscreenProgressItem
import biz.i20.alridor.state.LoadMoreItem
import biz.i20.alridor.state.SimpleProgressItem
import biz.alridor.synopsis.items.SynopsisClickHandler
import biz.alridor.synopsis.items.SynopsisWithPreviewItem
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.ErrorLogger.logError
import biz.i20.alridor.util.extensions.EndlessRecyclerOnScrollListener as EndlessScrollListener
import biz.i20.data.database.wrapper.PageViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

open class SynopsisListFragment constructor(
    vm: PageViewModel<*, *>,
    parent: Component?
) : ViewComponentBase(vm, parent) {

    protected lateinit var binding: ComponentSynopsisListBinding

    /**
     * Exposed through getters so the data-bound layout can observe them; of the three, only
     * loadingState is written here, through setLoading.
     */
    private val loadingState = ObservableBoolean()
    private val pageState = ObservableBoolean()
    private val errorState = ObservableBoolean()

    /**
     * Holds only synopsis rows, replaced as a whole by diff on each list emission.
     */
    private val items: ItemAdapter<ListItem<*, *>> = ItemAdapter()

    /**
     * Built on first access in createView; createAdapter needs getCurrentActivity, so it must not
     * be touched before an activity exists.
     */
    private val adapter: FastAdapter<IItem<*>> by lazy {
        createAdapter()
    }

    /**
     * Holds the status rows. observeState clears it on every state change, so at most one status
     * row is shown at a time.
     */
    private val pageItems = ItemAdapter<ListItem<*, *>>()

    private val synopsisManager: SynopsisListManager by lazy {
        provideProtobrainManager()
    }

    private val activity1: ScreenActivity by lazy {
        getCurrentActivity()
    }

    /**
     * Overridable so subclasses can supply another manager; the default is a paged one, which
     * loadMore relies on.
     */
    protected open fun provideProtobrainManager(): SynopsisListManager {
        return SynopsisListManager.FACTORY.createPaged()
    }

    private fun clearItems() = items.clear()

    private fun reloadOnNewSynopsis() {
        reloadSynopses()
    }

    protected fun reloadSynopses() {
        synopsisManager.refresh();
    }

    private fun requestSynopsisLoad() {
        synopsisManager.refresh()
    }

    private fun observeItems() {
        // Each emitted list is mapped to SynopsisWithPreviewItem rows on the main thread.
        val disposable = synopsisManager.synopsisList.observeOn(AndroidSchedulers.mainThread())
            .map {
                it.map { synopsis ->
                    SynopsisWithPreviewItem(this, synopsis)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Diffing against the current rows avoids rebuilding the whole list on each
                // emission.
                FastAdapterDiffUtil.set(items, it)
            }, {
                Timber.e(it)
            })
        // The subscription is registered under a fixed key per stream.
        trackReplace(disposable, "listenItems", this)
    }

    private fun observeState() {
        val disposable = synopsisManager.state.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                pageItems.clear()
                // Loading is cleared on every state change before the new state is handled.
                setLoading(false);
                val pageItem: ListItem<*, *>
                when (state.state) {
                    // Full-list progress is shown through showProgress instead of the single
                    // pageItem path below.
                    ListState.State.PROGRESS -> {
                        showProgress(true)
                        return@subscribe
                    }
                    ListState.State.ERROR_PAGE -> pageItem = errorPageItem
                    ListState.State.PROGRESS_PAGE -> pageItem = progressPageItem
                    // An ERROR state without an error object shows no row, and pageItems stays
                    // cleared.
                    ListState.State.ERROR -> pageItem = if (state.error != null) {
                        errorItem
                    } else {
                        return@subscribe
                    }
                    // An EMPTY state is handed to showEmpty, which subclasses can override.
                    ListState.State.EMPTY -> {
                        showEmpty(true)
                        return@subscribe
                    }
                    else -> return@subscribe
                }
                // Only ERROR_PAGE, PROGRESS_PAGE and ERROR with an error reach this point, each
                // adding one row.
                updateItem(true, pageItem)
            })
        trackReplace(disposable, "listenState", this)
    }

    private fun onDeleteClick(id: String) {
        synopsisManager.deleteSynopsis(id)
            .subscribe({
                // A failed result and a thrown error are both only logged; the rows are left to
                // the manager's list stream.
                if (!it.isSuccess)
                    logError(it.error)
            }, {
                logError(it)
            })
    }

    val progressItem by lazy {
        FullscreenProgressItem()
    }

    private val connectionErrorItem by lazy {
        ErrorConnectionItem({
            synopsisManager.refresh()
        })
    }

    val errorItem by lazy {
        ErrorEmptyItem({
            synopsisManager.refresh()
        })
    }

    val progressPageItem by lazy {
        SimpleProgressItem()
    }

    val errorPageItem by lazy {
        LoadMoreItem()
    }

    protected open fun createAdapter(): FastAdapter<IItem<*>> {
        // Adapter order sets display order: synopsis rows first, then status rows. The cast is
        // unchecked.
        val adapter = FastAdapter.with<ListItem<*, *>>(listOf(items, pageItems))
        // The click handler gets onDeleteClick as its delete callback.
        val clickHandler = SynopsisClickHandler(getCurrentActivity(), ::onDeleteClick)
        adapter.addEventHook(clickHandler)
        return adapter as FastAdapter<IItem<*>>
    }

    protected fun getPageItems(): ItemAdapter<ListItem<*, *>> {
        return pageItems
    }

    protected open fun getScreenTag(): String {
        return "SCREEN_MY_FRAGMENTS"
    }

    fun getPageState(): ObservableBoolean {
        return pageState
    }

    fun getLoadingState(): ObservableBoolean {
        return loadingState
    }

    fun getErrorState(): ObservableBoolean {
        return errorState
    }

    protected open fun loadNextPage() {
        synopsisManager.loadMore()
    }

    protected open fun trackScreen() {
        ScreenEventLogger.logEnterScreen(getScreenTag())
    }

    fun openNewSynopsis() {
        executeAction(NavigationActions.instance.fromMenuAction())
    }

    override fun dispatchEvent(eventObject: Event) {
        when (eventObject.eventType) {
            "RECEIVE_NEW_SYNOPSIS" -> {
                reloadOnNewSynopsis()
            }
        }
    }

    fun refreshAll() {
        clearItems()
        requestSynopsisLoad()
    }

    protected open fun showEmpty(loading: Boolean) {
        setLoading(loading)
    }

    protected fun updateItem(show: Boolean, item: ListItem<*, *>) {
        // Any copy of the item already present is removed before it is added again, so an item
        // never appears twice and a re-added item moves to the end.
        val index = pageItems.getAdapterPosition(item)
        if (index > -1) {
            pageItems.remove(index)
        }
        if (show) {
            pageItems.add(item)
        }
    }


    override fun onStart() {
        super.onStart()
        AttributeDimensionReader.hideKeyboard(getCurrentActivity())
    }

    protected open fun setLoading(loading: Boolean) {
        loadingState.set(loading)
    }

    protected open fun showProgress(loading: Boolean) {
        updateItem(loading, progressItem)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Its inflation and binding must finish before the observers subscribe and the first
        // refresh runs, since their callbacks write to the adapters bound to this list.
        val binding = DataBindingUtil.inflate<ComponentSynopsisListBinding>(
            LayoutInflater.from(ctx),
            R.layout.component_synopsis_list, parent, false
        )
        this.binding = binding
        binding.setModel(this)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once; progress is shown by the list's own status rows
            // instead.
            binding.swipeRefreshLayout.isRefreshing = false
            refreshAll()
        }


        val layoutManager = LinearLayoutManager(ctx)

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // Disables item animations for every change, including diff updates.
        binding.list.itemAnimator = null

        adapter.onClickListener = { v, p, item, t ->
            when (item) {
                is SynopsisWithPreviewItem -> {
                    val synobsis = item.fragment
                    // Invalid synopses are not opened.
                    if (!synobsis.isInvalid) {
                        executeAction(
                            NavigationActions.instance.synopsisAction(
                                item.fragment,
                                getScreenTag()
                            )
                        )
                    }
                }
                is LoadMoreItem -> {
                    // Status-row taps go through loadNextPage, which subclasses can override; the
                    // scroll listener below calls loadMore directly and does not go through that
                    // override.
                    loadNextPage()
                }
                is ErrorConnectionItem -> {
                    loadNextPage()
                }
            }
            false
        }
        // Both subscriptions are made before refreshAll, so the first results and states from the
        // refresh reach them.
        observeItems()
        observeState()
        refreshAll()

        trackScreen()
        binding.list.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(p: Int) {
                synopsisManager.loadMore()
            }
        })

        return binding.root
    }


    protected fun getItems(): ItemAdapter<ListItem<*, *>> {
        return items
    }
}
