/*
 * Shows the stored SaaS servers as a list with two modes. In VIEW mode, tapping the current server
 * opens the menu, and tapping any other server starts a session for it. In EDIT mode, tapping
 * picks one server to delete. Two item adapters feed one FastAdapter: the first holds a row per
 * server, the second holds the add-more row, which is kept in VIEW mode and cleared in EDIT mode.
 * Mode and selection live in observables shared with every row, and createView must call
 * refreshItems before anything is listed.
 */
package biz.i20.alridor.eventlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.binding.ListWithHeaderBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.profile.edit.BooleanObservable
import biz.i20.alridor.profile.edit.ObservableRef
import biz.i20.alridor.session.SessionManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.alridor.saas.SaasServerInfoStorage
import biz.i20.data.database.wrapper.PageViewModel

/**
 * The model for displaying the list of saas instances.
 */

class InstanceListModel(
    viewModel: PageViewModel<*, *>,
    component: Component
) : ViewComponentBase(viewModel, component) {

    enum class DisplayMode {
        VIEW, EDIT
    }

    private var selectedInstance: InstanceListItem? = null

    /**
     * Passed to every InstanceListItem, so rows react when this changes; instanceClicked also
     * branches on it.
     */
    private val viewMode = ObservableRef<DisplayMode>(DisplayMode.VIEW)
    /**
     * Mirrors selectedInstance; setSelectedInstance writes both so the field and the observable
     * stay in step.
     */
    private val selectionState = ObservableRef<InstanceListItem?>()

    /**
     * Computed once from storage when the model is built; later deletions do not update it.
     */
    private val hasInstancesFlag =
        BooleanObservable(SaasServerInfoStorage.getServers().isNotEmpty())

    /**
     * Local copy that refreshItems maps into rows; deleteSelectedInstance removes from both this
     * list and storage so they match.
     */
    private var instances = SaasServerInfoStorage.getServers().toMutableList()

    private val viewAdapter by lazy {
        com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<*>>()
    }

    private val editAdapter by lazy {
        com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<*>>()
    }

    /**
     * Adapter order fixes row order: all server rows first, then the add-more row beneath them.
     */
    private val concatAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(listOf(viewAdapter, editAdapter))

    /**
     * Read from the current instance on the first call to isAddMoreEnabled, then cached.
     */
    private val addMoreEnabled by lazy {
        ZalveroServerInfoStorage.currentInstanceInfo()
            .isLocalhost
    }

    /**
     * Returns true if the add more option is enabled for the current instance.
     */
    fun isAddMoreEnabled() = addMoreEnabled

    fun openMenuMode() {
        bubbleEvent(
            EventFactory.saasMenuMode()
        )
    }

    private fun instanceClicked(item: InstanceListItem) {
        val instance = item.instance
        when (viewMode.value) {
            DisplayMode.VIEW -> {
                val currentActiveInstance = SaasServerInfoStorage.getCurrentServer()
                if (currentActiveInstance != null && currentActiveInstance.id == instance.id) {
                    // already in this instance, navigate to menu
                    // mode
                    bubbleEvent(
                        EventFactory.saasMenuMode()
                    )
                } else {
                    // start a session for the
                    // selected one
                    SessionManager.getInstance()
                        .startSession(instance)
                }
            }
            DisplayMode.EDIT -> {
                // Selection is single: a first tap selects, tapping the selected server clears it,
                // and tapping another server while one is selected is ignored.
                if (selectedInstance == null) {
                    setSelectedInstance(item)
                } else if (selectedInstance!!.instance.id == instance.id) {
                    setSelectedInstance(null)
                } else {
                    // using tha single selection
                }
            }
        }
    }

    /**
     * Reached from the add-more row; the navigation action is dispatched before the menu-mode
     * event is bubbled.
     */
    private fun onAddMoreClick() {
        // navigates to instance list
        this@InstanceListModel.executeAction(
            NavigationActions.instance.typeAction(
                "instance_list"
            )
        )
        bubbleEvent(
            EventFactory.saasMenuMode()
        )
    }

    fun deleteSelectedInstance() {
        val instanceStorage = SaasServerInfoStorage
        val currentActiveInstance = instanceStorage.getCurrentServer()
        // Shadows the field with the plain instance, so both removals below are skipped when
        // nothing is selected.
        val selectedInstance =  selectedInstance?.instance
        selectedInstance?.let {
             instanceStorage.removeServer(it.id)
        }
        selectedInstance?.let {
            instances.remove(it)
        }
        // Deleting the active server logs out instead of redrawing; otherwise refreshItems
        // rebuilds the rows and returns to VIEW mode.
        if(currentActiveInstance?.id == selectedInstance?.id){
            SessionManager.getInstance().logout()
        } else{
            refreshItems()
        }
    }

    fun enterEditMode(){
        viewMode.value = DisplayMode.EDIT
        // Removes the add-more row while editing; exitEditMode puts it back.
        clearEditItems()
    }

    fun exitEditMode(){
        viewMode.value = DisplayMode.VIEW
        setSelectedInstance(null)
        populateAddMoreAdapter()
    }

    fun clearEditItems(){
        getEditAdapter().clear()
    }

    fun setSelectedInstance(view: InstanceListItem?){
        selectedInstance = view
        selectionState.set(view)
    }

    fun populateAddMoreAdapter(){
        // Clearing first means repeated calls leave exactly one add-more row.
        getEditAdapter().clear()
        getEditAdapter().add(
            AddMoreItem {
                this@InstanceListModel.onAddMoreClick()
            }
        )
    }

    private fun refreshItems(){
        // Resets to VIEW mode, clears the selection and restores the add-more row before the
        // server rows are rebuilt.
        exitEditMode()
        // set replaces every row; each new item gets the shared observables and instanceClicked as
        // its tap handler.
        getViewAdapter().set(instances.map {
            InstanceListItem(
                it,
                viewMode,
                selectionState,
                this::instanceClicked
            )
        })

    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        val binding: ListWithHeaderBinding = DataBindingUtil.inflate(
            ctx.inflaterFrom(),
            LayoutIds.component_saas_instances, group, false
        )
        // Binds this model to the layout, attaches the combined adapter, then fills it below.
        binding.setViewModel(this)
        val recyclerView = binding.list
        recyclerView.setAdapter(concatAdapter)
        // fill the list with the instances
        refreshItems()
        return binding.root
    }

    @JvmName("viewItems") fun getViewAdapter() = viewAdapter

    @JvmName("editItems") fun getEditAdapter() = editAdapter

    fun getHasInstances() = hasInstancesFlag

    fun getViewMode() = viewMode

    fun getSelectionState() = selectionState



}
