/*
 * Shows one synopsis entity with its video player on top and a recycler list of synopsis items
 * below, and for the full-stream type pages further items in through a loader. The constructor
 * fixes the widget type, whether a loader exists and whether sharing is shown. After that,
 * createView inflates the layout, adds the entity's own synopsis, sets up paging placeholders and
 * the loader subscription, and attaches a child playback component. Loaded pages are reported on
 * the main thread, turned into list items on a computation thread and added back on the main
 * thread. Rotation switches the video container between fullscreen and wrapped layouts, which
 * needs the binding that createView assigns.
 */
package biz.i20.alridor.component

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.text.setVisibleOrGone
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.adapter.ListItem
import androidx.databinding.ObservableBoolean as ObservableFlag
import biz.i20.alridor.result.Result
import biz.i20.alridor.binding.RecyclerLayoutBinding
import biz.i20.alridor.state.EndlessProgressItem
import biz.i20.alridor.state.LoadMoreItem
import biz.alridor.synopsis.items.ConnectionErrorItem
import biz.alridor.synopsis.items.EmptyDataBindingItem
import biz.alridor.synopsis.items.SynopsisClickHandler
import biz.alridor.synopsis.items.SynopsisItem
import biz.alridor.synopsis.items.SynopsisWithComponentItem
import biz.alridor.synopsis.items.SynopsisWithPreviewItem
import biz.i20.alridor.itemlist.ItemListController
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.ui.screens.component.playback.PlaybackScreen as VideoPlaybackComponent
import biz.i20.alridor.attach.Event
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.stream.SynopsesPagedLoader
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.video.model.Video
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.EnumMap

/**
 * Shows a synopsis with its video and a list of synopsis items
 */
class SynopsisInfoFragment constructor(model: PageViewModel<*, *>, parent: Component?) :
    ViewComponentBase(model, parent)
{
    /**
     * Exposed to the data-bound layout through getOrientationStateValue; it is true only while
     * onConfigurationChanged last saw landscape.
     */
    private var orientationState = ObservableFlag()
    /**
     * Assigned in createView; the layout helpers read it, so a configuration change before
     * createView would fail on the uninitialised property.
     */
    private lateinit var binding: RecyclerLayoutBinding

    /**
     * Holds the synopsis items together with the load-more, error, empty and progress placeholders
     * used for paging.
     */
    private val adapter = ItemListController(this)
    private val userSession = ProtobrainSettings.Companion.instance

    /**
     * Used here only to delete synopses from the item delete handler.
     */
    private val synopsisManager = SynopsisListManager.FACTORY.createDefault()

    // factories for creating item instances
    private val fragmentFactories = createFragmentFactories()

    /**
     * An unknown or missing "type" value in the entity falls back to USER_VIDEO_FRAGMENT.
     */
    private val fragmentType: Video.FragmentType
    /**
     * Non-null only for FULL_STREAM, so only that type ever pages or subscribes.
     */
    private val interactor: SynopsesPagedLoader?
    private var subscription: io.reactivex.disposables.Disposable? = null

    /**
     * Computed once at construction, so later profile changes do not update the share button.
     */
    private val canShare: Boolean

    /**
     * Runs after the property initialisers above, so userSession and fragmentFactories are already
     * set when isShareEnabled is called.
     */
    init {
        // type of the widget to show
        fragmentType = Video.FragmentType.fromValue(model.entity.getString("type"))
            ?: Video.FragmentType.USER_VIDEO_FRAGMENT

        // if this is a full stream, then we fetch the content from here
        interactor = if (fragmentType == Video.FragmentType.FULL_STREAM) {
            SynopsesPagedLoader(this, model.entity.id)
        } else {
            null
        }

        canShare = isShareEnabled(model)
    }

    fun getOrientationStateValue(): ObservableFlag {
        return orientationState
    }

    /**
     * Maps each widget type to a function that wraps a Video as a list item; subscribeToSynopses
     * looks up the current type here.
     */
    private fun createFragmentFactories(): Map<Video.FragmentType, (Video) -> ListItem<*, *>> {
        val factories = EnumMap<Video.FragmentType, (Video) -> ListItem<*, *>>(
            Video.FragmentType::class.java)
        factories[Video.FragmentType.EDITOR_VIDEO_FRAGMENT] =
           { SynopsisWithComponentItem(this, it)  }
        factories[Video.FragmentType.USER_VIDEO_FRAGMENT] =
            { SynopsisWithPreviewItem(this, it) }
        // FULL_STREAM, the only type that loads pages, turns each Video into a plain SynopsisItem.
        factories[Video.FragmentType.FULL_STREAM] = SynopsisCardFactory::create

        return factories
    }

    private fun isShareEnabled(d: PageViewModel<*, *>): Boolean {
        // With no signed-in profile, -1 is compared instead. For example, an entity PROFILE_ID of
        // 42 matches only a session profile of 42.
        val profileId = userSession.profileId ?: -1
        val matchProfile = d.entity.getInt("PROFILE_ID") == profileId

        val shareUri = d.entity.getString("share_uri")
        // Both conditions are needed: the viewer must own the synopsis and a non-blank share_uri
        // must exist.
        return matchProfile && shareUri.isNotBlank()
    }

    fun shareSynopsis() {
        AppUtils.INSTANCE.shareText(currentActivity, componentObject.entity.getString("share_uri"))
    }

    /**
     * Does nothing without a loader; the load-more item is hidden first, and results arrive later
     * through the subscription rather than here.
     */
    private fun loadMoreItems() {
        if (interactor != null) {
            timber.log.Timber.d("loadMoreItems")
            adapter.setLoadMoreVisible(false)
            interactor.loadFragments()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        orientationState.set(landscape)
        if (landscape) {
            expandVideo()
        } else {
            restoreVideoLayout()
        }
    }

    private fun trackViewType() {
        // log different types of events
        when (fragmentType) {
            Video.FragmentType.USER_VIDEO_FRAGMENT -> {
                // if this is the one user has uploaded, log as user event
                val profileId = userSession.profileId
                // Unlike isShareEnabled, a missing profile skips the log instead of comparing
                // against -1.
                if (profileId != null && componentObject.entity.getInt("PROFILE_ID") == profileId)
                    ScreenEventLogger.instance.logMyFragmentViewed()
            }
            Video.FragmentType.EDITOR_VIDEO_FRAGMENT -> {
                val source = componentObject.getString("SOURCE")
                ScreenEventLogger.instance.logEditorialFragmentViewed(source)
            }
            Video.FragmentType.FULL_STREAM -> {
                ScreenEventLogger.instance.logStreamViewed()
            }
            else -> {
            }
        }
    }

    private fun onDeleteClick(id: String) {
        // Success is reported by passing a string resource to showErrorRes; failures show and log
        // the throwable.
        val s = synopsisManager.deleteSynopsis(id)
            .subscribe(
                Consumer {
                    showErrorRes(StringIds.component_show_synopsis_synopsis_deleted_successfully)
                },
                Consumer { e ->
                    showError(e)
                    timber.log.Timber.e(e)
                }
            )

        // Stored under the "delete" tag through replaceTagged rather than through addDisposable.
        replaceTagged("delete", s)
    }


    /**
     * Passed to the child playback component as its callback; it only calls onBackPressed.
     */
    private fun refreshItems() {
        onBackPressed()

    }

    private fun expandVideo() {
        enterFullscreen()

        // make sure the video container is stretched over the screen
        val lp = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        // A size of 0 in ConstraintLayout means match constraints, so with the bottom constrained
        // to the parent the container fills the screen and the 0.5 bias centres it.
        lp.width = 0
        lp.height = 0
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.verticalBias = 0.5f
        binding.videoContainer.layoutParams = lp

        // Turns the adapter's filter on and hides sharing while the video is fullscreen.
        adapter.setFilterActive(true)
        binding.shareButtonContainer.setVisibleOrGone(false)
    }

    private fun restoreVideoLayout() {
        clearFullscreen()
        // let the video container wrap its content again
        val lp = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        lp.width = 0
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Setting -1 clears the bottom constraint, so the wrapped height applies again.
        lp.bottomToBottom = -1
        binding.videoContainer.layoutParams = lp

        adapter.setFilterActive(false)

        // The share button comes back only if it was allowed at construction.
        binding.shareButtonContainer.setVisibleOrGone(canShare)
    }

    private fun subscribeToSynopses() {
        // Disposes any earlier subscription so a repeated call does not deliver each page twice.
        subscription?.dispose()

        // The loader is always non-null here because createView calls this only when it exists.
        val s = interactor!!.fragments
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(Consumer { result ->
                // let the adapter show the state like error or progress
                // if non success
                if (!result.isSuccess)
                    // Failed or progress results reach the adapter on the main thread before the
                    // filter below drops them.
                    adapter.updateFromModel(result)
            })
            .observeOn(io.reactivex.schedulers.Schedulers.computation()) // make sure heavy duty jobs are done on a bg thread
            .filter(HasDataFilter) // omit data that are not successful
            .map(ListExtractor) // get the list at this point
            .map { fragmentItems ->
                val fragmentType = this@SynopsisInfoFragment.fragmentType
                // The lookup is always for FULL_STREAM, which is in the map, so the non-null
                // assertion holds.
                val factory = fragmentFactories[fragmentType]
                // wrap in a list item
                fragmentItems.map { factory!!(it) }
            }
            .map { items -> Result(items) } // wrap back into the result object
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // deliver on ui thread
            .subscribe(Consumer { result ->
                if (result.isSuccess) {
                    // hide the load more item and any error,
                    // then add the items to the list
                    adapter.setLoadMoreVisible(false)
                    adapter.setConnectionErrorVisible(false)
                    val items = result.value
                    adapter.addItems(items)

                    // The empty placeholder appears only when a page is empty and the adapter
                    // still has no items; an empty page after earlier items hides it.
                    if (items.isEmpty() && adapter.itemCount == 0)
                        adapter.setEmptyDataVisible(true)
                    else
                        adapter.setEmptyDataVisible(false)
                } else {
                    adapter.updateFromModel(result)
                }
            },
                Consumer { error ->
                    showError(error)
                    timber.log.Timber.e(error)
                    // Stream errors are wrapped in a failed Result so the adapter shows its error
                    // state.
                    adapter.updateFromModel(Result<Any?>(error, null))
                })
        // Kept both in the component's disposables and in subscription, so it can be disposed
        // early on re-subscribe.
        addDisposable(s)

        subscription = s
    }

    /**
     * Edited payloads go through addSynopsis with a nullable cast; liked payloads update an
     * existing entry; other event types are only passed to the base class.
     */
    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)

        when (eventObject.eventType) {
            "SYNOPSIS_EDITED" ->
                adapter.addSynopsis(eventObject.payload as Video?)

            "SYNOPSIS_LIKED" ->
                adapter.updateSynopsis(eventObject.payload as Video)

        }
    }

    /**
     * A null entity adds nothing; otherwise the entity's own synopsis is added before any paged
     * items.
     */
    private fun bindData(e: EntityWrapper?) {
        if (e != null) {
            // create a synopsis from the object
            val synopsis = Video.fromEntity(e)
            adapter.addSynopsis(synopsis)
        }
    }

    override fun onStart() {
        super.onStart()
        AttributeDimensionReader.hideKeyboard(currentActivity)
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil
            .inflate<RecyclerLayoutBinding>(
                LayoutInflater.from(ctx),
                LayoutIds.component_synopsis_show_info,
                group,
                false)

        binding.shareButtonContainer.setVisibleOrGone(canShare)
        // Lets the layout bind to this component, including the orientation flag.
        binding.setViewModel(this)

        // set the adapter
        binding.list.adapter = adapter.adapter.also {
            it.addEventHook( SynopsisClickHandler (currentActivity) { id -> onDeleteClick(id) })
        }

        // Turns off item animations for all list changes.
        binding.list.itemAnimator = null

        val e = componentObject.entity

        bindData(e)

        val activity = currentActivity

        // set up the paging items unless this is a user video
        if (fragmentType != Video.FragmentType.USER_VIDEO_FRAGMENT) {
            adapter.setLoadMoreItem(LoadMoreItem())
            adapter.setConnectionErrorItem(ConnectionErrorItem())
            adapter.setEmptyDataItem(EmptyDataBindingItem())
            adapter.setProgressItem(EndlessProgressItem())

            if (interactor != null)
                subscribeToSynopses()
        }

        // follow on item clicks
        adapter.setOnItemClickListener { item ->
            when (item) {
                // if user clicks the load, show progress and try to load more
                is ConnectionErrorItem,
                is LoadMoreItem -> {
                    // Tapping the error or load-more item shows progress and then asks the loader
                    // for the next page.
                    adapter.showProgress(true)
                    loadMoreItems()
                }

                // if this is clicked, navigate the user to the synopsis details
                is SynopsisWithComponentItem -> {
                    val fragment = item.fragment
                    timber.log.Timber.d("synopsis type: %s", fragment.fragmentType)
                    // Full streams navigate with the "STREAM" context; other types pass their own
                    // type value.
                    val context = if (fragmentType == Video.FragmentType.FULL_STREAM)
                        "STREAM" else fragmentType.type
                    executeAction(NavigationActions.instance.synopsisAction(fragment, context))
                }

                // if this is clicked, navigate the user to the synopsis details
                is SynopsisItem -> {
                    val fragment = item.fragment
                    timber.log.Timber.d("synopsis type: %s", fragment.fragmentType)
                    // Plain stream cards always navigate with the "SCREEN_STREAM" context.
                    executeAction(NavigationActions.instance.synopsisAction(fragment, "SCREEN_STREAM"))
                }


            }
        }


        // The child playback component gets its own model wrapping the same entity.
        val pageModel = ViewComponentObject().also {
            it.setEntity(e)
        }
        val v = VideoPlaybackComponent(pageModel, findPresenter()) { refreshItems() }

        // Registered as a child before its view is created and attached to the video container.
        addChild(v)

        binding.videoContainer.apply {
            // create the view for the component
            val videoView = v.getOrCreateView(activity, this)

            // add the view to the content frame
            addView(videoView)

            // set the view up
            v.onViewCreated(videoView)
        }

        // tell that entered the screen
        ScreenEventLogger.logEnterScreen("SCREEN_FRAGMENT")
        // Type-specific events are logged after the generic screen-entry event.
        trackViewType()

        return binding.root
    }

    /**
     * Drops failed results so only successful pages reach the mapping steps.
     */
    private object HasDataFilter : Predicate<Result<List<Video>>> {
        override fun test(result: Result<List<Video>>) = result.isSuccess
    }

    /**
     * Unwraps the list from a successful Result.
     */
    private object ListExtractor : Function<Result<List<Video>>, List<Video>> {
        override fun apply(result: Result<List<Video>>) = result.value
    }

    /**
     * Referenced by function reference in the factory map for FULL_STREAM items.
     */
    private object SynopsisCardFactory {
        fun create(s: Video) = SynopsisItem(s)
    }
}
