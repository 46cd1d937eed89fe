/*
 * Shows a video player for the page's entity above a list of synopses that a SynopsesPresenter
 * supplies, and resizes the player when the orientation changes. createView inflates the binding,
 * adds the entity's own synopsis and the placeholder rows, subscribes to the presenter's loaded
 * stream, then embeds a VideoComponent. The player's progress and play-when-ready callbacks feed
 * back into the presenter. Loaded results are handled on the main thread, turned into list items
 * on the computation scheduler, and applied to the adapter back on the main thread. The binding is
 * lateinit, so the fullscreen methods throw if they run before createView.
 */
package biz.i20.alridor.component

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.player.listener.PlayWhenReadyListener
import app.player.listener.PlayerPositionCallback
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.result.Result
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.binding.SeekBarBinding
import biz.i20.alridor.attach.Event
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.itemlist.ItemListController
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.ui.screens.component.playback.PlaybackScreen as VideoComponent
import biz.i20.alridor.video.model.Video as Synopsis
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.network.ListResponse
import biz.i20.alridor.state.LoadMoreItem
import biz.alridor.synopsis.items.ConnectionErrorItem
import biz.alridor.synopsis.items.EmptyDataInfoItem
import biz.alridor.synopsis.items.SynopsisWithoutPreviewItem
import biz.i20.alridor.stream.SynopsesPresenter
import biz.i20.data.database.model.ConfigModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditorialSynopsisInfoFragment(obj: PageViewModel<*, *>, componentObject: Component?) : ViewComponentBase(obj,componentObject) {

    /**
     * Holds the list rows, including the load-more, connection-error and empty-data rows set in
     * createView.
     */
    private val adapter: ItemListController = ItemListController(this)
    /**
     * Keyed by the page entity's id; it supplies the loaded and reset streams and takes the
     * playback state.
     */
    private val editorialSynopsisInteractor = SynopsesPresenter(this, obj.entity.id)
    private val synopsisManager: SynopsisListManager = SynopsisListManager.FACTORY.createDefault()

    /**
     * JvmName makes the getter appear to Java callers as getOrientationHelper.
     */
    @get:JvmName("getOrientationHelper") val orientationHelperState: ObservableBoolean
        get() = orientationHelper

    /**
     * True while the configuration is landscape; set only in onConfigurationChanged.
     */
    private val orientationHelper = ObservableBoolean()

    private lateinit var binding: SeekBarBinding

    init {

        // A reset from the presenter clears the list; an error in that stream is shown through
        // AlertManager instead.
        connect(
            editorialSynopsisInteractor.synopsesReset.subscribe(
                { onVideoClosed() }, { AlertManager.INSTANCE.showError(it) }))
    }



    private fun loadSynopses() {

        val subscription = editorialSynopsisInteractor
            .synopsesLoaded
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Failed results must reach the adapter here, because the filter below drops them
                // before the mapping steps.
                if(!it.isSuccess){
                    adapter.updateFromModel(it)
                }
            }
            .observeOn(Schedulers.computation())
            .filter(Result<ListResponse<Synopsis>>::isSuccess)
            .map { it.value }
            .map { response -> response.data.map { SynopsisWithoutPreviewItem(this, it, this::onDeleteClick) } }
            .map { Result(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->

                if(model.isSuccess){
                    // On success the load-more and connection-error rows are hidden before the new
                    // items are added.
                    adapter.setLoadMoreVisible(false)
                    adapter.setConnectionErrorVisible(false)
                    val data = model.value
                    adapter.addItems(data)
                }else{
                    adapter.updateFromModel(model)
                }


            }, { throwable ->
                showError(throwable)
                timber.log.Timber.e(throwable)
                // A stream error is wrapped as a failed Result, so the adapter shows the same
                // error state as a failed load.
                adapter.updateFromModel(Result<Any?>(throwable, null))
            })

        // The subscription is registered under the "fragmentsLoading" tag, not through connect.
        replaceTagged("fragmentsLoading", subscription)
    }


    /**
     * A null entity adds no synopsis.
     */
    private fun bindSynopsis(item: EntityWrapper?) {
        if (item != null)
            adapter.addSynopsis(Synopsis.fromEntity(item))
    }

    /**
     * Passed to each list item as its delete action; a failed result and a stream error both end
     * in an error alert.
     */
    private fun onDeleteClick(videoId: String) {
        val request = synopsisManager.deleteSynopsis(videoId).subscribe({ result ->

            if (result.isSuccess) {

                AlertManager.INSTANCE.showSuccess(R.string.component_show_synopsis_synopsis_deleted_successfully)

            } else {

                showError(result.error)

            }

        }, { AlertManager.INSTANCE.showError(it) })

        connect(request)
    }

    /**
     * Passed to the player as its delete callback; the screen is left through onBackPressed.
     */
    private fun onDeleted(videoId: String) {

        onBackPressed()

    }

    private fun onPlaybackStateChanged(playWhenReady: Boolean) {

        editorialSynopsisInteractor.setCompact(playWhenReady)

    }

    private fun onPlaybackProgress(position: Long, duration: Long) {

        // Integer division truncates, so a position of 65432 gives 65; the duration is not passed
        // on.
        editorialSynopsisInteractor.setSynopsisId((position / 1000))

    }

    private fun onVideoClosed() {

        adapter.clearItems()

    }

    private fun enterVideoFullscreen() {

        enterFullscreen()
        editorialSynopsisInteractor.setReloadPending(true)
        // let the video container take the whole screen
        val rootParams = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        // In ConstraintLayout a size of 0 means match constraints, so the container stretches
        // between its constraints.
        rootParams.width = 0
        rootParams.height = 0
        // 0 equals ConstraintLayout's PARENT_ID, so the bottom is pinned to the parent, and the
        // 0.5 bias centres the container vertically.
        rootParams.bottomToBottom = 0
        rootParams.verticalBias = 0.5f

        // The params must be assigned back for the view to lay itself out again.
        binding.videoContainer.layoutParams = rootParams
        adapter.setFilterActive(true)

    }

    private fun exitFullscreen() {

        clearFullscreen()
        editorialSynopsisInteractor.setReloadPending(false)
        val rootParams = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        rootParams.width = 0
        // The container sizes to its content again, and the bottom constraint is removed; the 0.5
        // bias is left as it is.
        rootParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        rootParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

        binding.videoContainer.layoutParams = rootParams
        adapter.setFilterActive(false)

    }

    private fun createVideoPlayer(entityWrapper: EntityWrapper): VideoComponent {

        // A new component object carries the same entity, so the player shows the page's video.
        val componentData: PageViewModel<ConfigModel, ViewComponentObject> = ViewComponentObject()
        componentData.entity = entityWrapper
        val player = VideoComponent(componentData, this, this::onDeleted)

        val realPlayer = player.player2
        // Each progress tick passes the position to the presenter through onPlaybackProgress.
        realPlayer.addProgressListener(object : PlayerPositionCallback {
            override fun onProgress(position: Long, total: Long) {
                onPlaybackProgress(position, total)
            }
        })

        realPlayer.addQualityListener(object : PlayWhenReadyListener {
            override fun onFlagChanged(playWhenReady: Boolean) {
                onPlaybackStateChanged(playWhenReady)
            }
        })

        // Registers the player as a child of this component.
        addChild(player)
        return player
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation

        // Only landscape counts as fullscreen; any other value, including undefined, restores the
        // normal layout.
        val value = orientation == Configuration.ORIENTATION_LANDSCAPE
        orientationHelper.setValue(value)

        if (value) {
            enterVideoFullscreen()
        } else {
            exitFullscreen()
        }
    }

    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)

        val type = eventObject.eventType

        // The payload is cast without a check, so a non-Synopsis payload throws; other event types
        // are handled only by super.
        when (type) {
            "SYNOPSIS_LIKED" -> adapter.updateSynopsis(eventObject.payload as Synopsis)
            "SYNOPSIS_EDITED" -> adapter.addSynopsis(eventObject.payload as Synopsis)

        }

    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden on every start.
        AttributeDimensionReader.hideKeyboard(currentActivity)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {

        // The binding is set here first, since every later step and the fullscreen methods rely on
        // it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_editorial_synopsis_show_info, parent, false)
        binding.setViewModel(this)
        binding.list.adapter = adapter.adapter
        binding.list.itemAnimator = null
        // The entity's own synopsis is added before any loaded synopses arrive.
        bindSynopsis(componentObject.entity)
        // The placeholder rows are set before loading starts, so the first result already has rows
        // to show.
        adapter.setLoadMoreItem(LoadMoreItem())
        adapter.setConnectionErrorItem(ConnectionErrorItem())
        adapter.setEmptyDataItem(EmptyDataInfoItem())
        loadSynopses()
        adapter.setOnItemClickListener {


            // Tapping the error or load-more row asks the presenter to reload; new results arrive
            // through the subscription from loadSynopses.
            if (it is ConnectionErrorItem || it is LoadMoreItem) {

                editorialSynopsisInteractor.reload()

            } else if (it is SynopsisWithoutPreviewItem) {

                val fragment = it.fragment
                val type = fragment.fragmentType
                timber.log.Timber.d("synopsis type: %s", type)
                // The synopsis type is logged, and its type string picks the navigation action.
                executeAction(NavigationActions.instance.synopsisAction(fragment, type.type))

            }

        }


        val play = createVideoPlayer(componentObject.entity)
        val activity = currentActivity
        // The player's view is created inside videoContainer, added to it, and then given to
        // onViewCreated, in that order.
        val inflated = play.getOrCreateView(activity, binding.videoContainer)
        binding.videoContainer.addView(inflated)
        play.onViewCreated(inflated)

        // Logs the screen entry, then the viewed fragment with the "SOURCE" value of the component
        // object.
        ScreenEventLogger.logEnterScreen("SCREEN_FRAGMENT")
        ScreenEventLogger.instance.logEditorialFragmentViewed(componentObject.getString("SOURCE"))
        return binding.root
    }
}
