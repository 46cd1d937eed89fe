/*
 * Shows a live broadcast screen: a video player that sits in a header area in portrait and in a
 * fullscreen area in landscape, a comment panel, and a list that joins act info with comments. The
 * fragment implements PlayerView and hands itself to a lazily built PlayerPresenter, which then
 * drives the screen through the overrides such as showVideo, setPassed and showQualities.
 * onCreateView inflates the binding and wraps the fullscreen controls, and onViewCreated builds
 * the comment panel, its presenter, the list adapter and the click handlers. showVideo creates a
 * new player on each call and feeds its position and state streams to the presenter.
 * fullscreenState follows the orientation and reports each change to the presenter, while
 * lifecycleState holds the formatted elapsed time for the layout.
 */
package biz.i20.fire_android.broadcast.label2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import biz.talretix.fire_android.R
import biz.i20.fire_android.api.FireApiClient
import biz.i20.fire_android.network.response.FullActInfo
import biz.i20.fire_android.network.response.FiregramInfo
import biz.i20.fire_android.model.VideoInfo
import biz.i20.fire_android.appsupport.AppHolder
import biz.i20.fire_android.binding.BroadcastOnlineContentBinding
import biz.i20.fire_android.base.BaseFragment
import biz.i20.fire_android.observable.BooleanObservable
import biz.i20.fire_android.observable.StringObservable
import biz.i20.fire_android.display.OrientationLock
import biz.i20.fire_android.repository2.ActiveBroadcastRepository
import biz.i20.fire_android.repository2.ContentRemoteRepository
import biz.i20.fire_android.repository2.EmojiSourceImpl
import biz.i20.fire_android.user.session.UserPrefs
import biz.i20.fire_android.time.TimeFormatter
import biz.i20.fire_android.time.ntp.NtpClock
import biz.i20.fire_android.comment.CommentModel
import biz.i20.fire_android.comment.CommentPanel
import biz.i20.fire_android.comment.Config
import biz.i20.fire_android.actinfo.ActInfoProvider
import biz.i20.fire_android.act.player.FireButton
import biz.i20.fire_android.player.gap.PlayerGapPresenter
import biz.i20.fire_android.playback.pip.PictureInPictureController
import biz.i20.fire_android.broadcast.label.TextSwitcherStyler as SwitcherStyle
import biz.i20.fire_android.broadcastscreen.BroadcastPresenter
import biz.i20.fire_android.screenmode.DefaultScreenModeStore
import biz.i20.fire_android.comments.CommentsPresenter
import biz.i20.fire_android.fullscreen.FullscreenVideoPlayer
import io.reactivex.subjects.BehaviorSubject
import player.core.VideoItem
import app.ui.util.AttributeDimensionReader
import app.util.AppUtils
import app.tracking.trackReplace
import app.ui.text.setVisibleOrGone
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Open so that subclasses can override members such as setFiregramInfo; every presenter callback
 * lands in one of the overrides below.
 */
open class BroadcastOnlineFragment : BaseFragment(), PlayerView {

  /**
   * Assigned in onCreateView; onDestroy and most overrides read it, so any use before the view is
   * inflated throws.
   */
  protected lateinit var binding: BroadcastOnlineContentBinding

  /**
   * BehaviorSubject replays the latest stream details to the comments presenter even if it
   * subscribes after setFiregramInfo was called.
   */
  private val videoSubject: BehaviorSubject<FiregramInfo> = BehaviorSubject.create()

  /**
   * Null until showVideo runs; each showVideo call releases the old player before it creates a new
   * one.
   */
  private var player: FullscreenVideoPlayer? = null

  /**
   * createPresenter reads actId from the arguments, so the first access must come after the
   * arguments are set; onViewCreated touches it when it binds the fullscreenState listener.
   */
  val presenter: PlayerPresenter by lazy {
    createPresenter()
  }

  /**
   * True in landscape; it is set from the current orientation in onViewCreated and again in
   * onConfigurationChanged, and shouldShowProgress reads it to pick its action.
   */
  private val fullscreenState = BooleanObservable()

  /**
   * Holds the elapsed time that setPassed formats; stringObservable exposes it under the JVM
   * getter name getLifecycleState.
   */
  private val lifecycleState: StringObservable = StringObservable()

  private val actInfoProvider: ActInfoProvider = ActInfoProvider()

  /**
   * Rebuilt for each new player in showVideo; onConfigurationChanged moves its view between the
   * two gap wrappers.
   */
  private var gapController: PlayerGapPresenter? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {

    // attachToRoot is false, and the fragment returns mContentContainer rather than the binding
    // root.
    binding = DataBindingUtil.inflate<BroadcastOnlineContentBinding>(
        inflater, R.layout.view_broadcast_online, container, false
    )

    // Keep the screen on while the broadcast is shown.
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    binding.lifecycleOwner = this
    // the header's and the fullscreen view's controls reach the presenter through this fragment
    binding.setViewModel(this)
    binding.mHeaderBinding.setViewModel(this)

    // Must be set before any override that uses fullscreenControlsView, because the property is
    // lateinit and throws when unset.
    fullscreenControlsView = VideoControlsHolder.Companion.fromBinding(
        binding.mFullscreenBinding.mControlsBinding)

    setVisibleOrGone(binding.mHeaderBinding.broadcastControls.minimize,
        AppUtils.instance.supportsPictureInPicture(requireActivity()))

    setVisibleOrGone(binding.mFullscreenBinding.mControlsBinding.minimize,
        AppUtils.instance.supportsPictureInPicture(requireActivity()))

    // The share button stays hidden until the presenter calls updateShareState.
    setVisibleOrGone(binding.mHeaderBinding.broadcastControls.share, false)

    return binding.mContentContainer
  }

  private fun attachCommentView() {
    binding.commentContainer.run {
      // Called from onViewCreated only after commentsView is built, so the panel's view is created
      // with the comment container as its parent.
      addView(commentsView?.createView(
          requireActivity(),
          this,
      ))
    }
  }

  override fun showVideo(act: FullActInfo?, video: VideoInfo) {

    // Releasing first stops a second showVideo call from leaving the previous player running
    // alongside the new one.
    releasePlayer()

    player = FullscreenVideoPlayer.companion.create(
        requireContext(),
        video,
        null,
        presenter::onPositionChanged,
        { Timber.w("Player error %d", it) },
        {
          // Every state change reports here; the states reach the presenter through stateObservable.
        }, {})

    // Once the gap state reports, the regular player area is hidden.
    player!!.player.addErrorListener {

      AppUtils.instance.runOnMainThread {
        binding.mHeaderBinding.containerWrapper.visibility = View.GONE
      }
    }

    // Both wrappers are passed so that one player view can show in the header in portrait and in
    // the fullscreen area in landscape.
    player!!.createView(
        requireActivity(),
        binding.mHeaderBinding.containerWrapper,
        binding.mFullscreenBinding.videoViewWrapper,
    ){

    }

    gapController = PlayerGapPresenter(player!!.player)
    gapController!!.getOrCreateView(
        requireActivity(), binding.mHeaderBinding.gapWrapper,
        binding.mFullscreenBinding.fullscreenGapWrapper
    )

    // Each player state goes to presenter.onStateChanged and errors are logged; the subscription
    // is tracked under the key "playerState".
    trackReplace(player!!.stateObservable.subscribe(
        presenter::onStateChanged,
        Timber::e
    ), "playerState", this)

    // If the provider has no presenter yet, the act info is not updated.
    actInfoProvider.presenter()?.let {
      it.updateInfo(act, null)
    }

    val videoItems: List<VideoItem>? = video.items

    // Only the first item's quality label is shown; a null or empty item list leaves the header
    // text as it was.
    videoItems?.takeIf { it.isNotEmpty() }?.let {
      val videoTitle = it[0].videoQuality.label

      binding.mHeaderBinding.broadcastControls.durationText.text = videoTitle
    }
  }

  override fun setPassed(passed: Long) {

    // The format is rebuilt on the first call, when timeFormat is null, or when the new value
    // falls outside TimeFormatter's range for the previous position, so the pattern can grow from
    // minutes to hours as time passes.
    if(!TimeFormatter.isSameRange(passed, currentPosition) || timeFormat == null) {
      updateTimeFormat(passed)
    }

    commentsView?.run {
      this.setCommentTime(passed)
    }

    // Stored only after the range check, so the next call compares against this value.
    currentPosition = passed

    timeFormat?.let {
      val formattedTime = it.format(passed)

      if (formattedTime != null) {
        lifecycleState.set(formattedTime)
      }
    }

  }

  /**
   * The pattern depends on the size of the timestamp; with GMT the millisecond count formats as a
   * duration and not as a local clock time, so for example 3_725_000 ms under a pattern of
   * HH:mm:ss gives 01:02:05.
   */
  private fun updateTimeFormat(timestamp: Long) {
    timeFormat = SimpleDateFormat(
        TimeFormatter.patternForDuration(timestamp),
        Locale.getDefault()
    ).apply {
      timeZone = TimeZone.getTimeZone("GMT")
    }
  }

  override fun setControlsVisible(visible: Boolean) {

    // Starting a 300 ms AutoTransition on the content container before the change animates the
    // controls as they appear or disappear.
    androidx.transition.AutoTransition().apply {
      setDuration(300L)
    }.also {
      androidx.transition.TransitionManager.beginDelayedTransition(binding.mContentContainer, it)
    }

    fullscreenControlsView.setControlsVisible(visible)
  }

  override fun onResume() {
    super.onResume()

    player?.resume()
  }

  override fun onPause() {
    super.onPause()

    // In picture-in-picture mode the player keeps running.
    if(!AppUtils.instance.isInPipMode(requireActivity())) {
      player?.suspend()
    }
  }

  override fun hideOverlay() {

  }

  override fun openNextAct() {

    // The fire button is disabled for 3 seconds and enabled again on the main thread; the
    // subscription is registered with addDisposable.
    addDisposable(
        disableViewTemporarily(
            fullscreenControlsView.fireBtn, 3)
            .subscribe(
                {

                },

                Timber::e
            )
    )
  }

  override fun close() {

    AttributeDimensionReader.hideKeyboard(requireActivity())
  }

  /**
   * In fullscreen this reports visibility false to the presenter; otherwise it forwards a back
   * press. It returns true in both cases.
   */
  override fun shouldShowProgress(): Boolean {

    if(fullscreenState.get()) {
      presenter.onVisibilityChanged(false)
    } else {
      presenter.onBackPressed()
    }

    return true
  }

  override fun showTrackName(trackName: String?) {

    binding.mHeaderBinding.broadcastControls.durationText.text = trackName

    fullscreenControlsView.setQualityText(trackName)
  }

  override fun showSourceType(type: VideoInfo.VideoProvider?) {

    // The duration text is visible only for the Vimeo provider, so a null type hides it.
    setVisibleOrGone(
        binding.mHeaderBinding.broadcastControls.durationText,
        type == VideoInfo.VideoProvider.VIDEO_VIMEO
    )

    fullscreenControlsView.setVimeoQualityVisible(type)
  }

  override fun showProgress() {

    player?.apply {
      pause()
    }
  }

  override fun hideProgress() {

    player?.apply {
      play()
    }
  }

  override fun setPlaying(active: Boolean) {

    player?.apply {
      this@BroadcastOnlineFragment.setFullscreen(active)
    }
  }

  override fun setScreenLocked(locked: Boolean) {

    // The post defers the change until the container handles its message queue.
    binding.mContentContainer.post {
      fullscreenControlsView.setFireEnabled(locked)
    }
  }

  override fun seekTo(time: Long, fromUser: Boolean) {

    player?.apply {
      seekTo(time, fromUser)
    }
  }

  override fun showQualities(qualities: List<String>, selected: String?) {

    // selected must not be null; the chosen entry from the menu goes to presenter.showTrackAt.
    player?.showQualityMenu(requireActivity(), selected!!, presenter::showTrackAt)
  }

  private fun releasePlayer() {

    // The player is paused before it is released, and the field is nulled so that later lifecycle
    // calls become no-ops.
    player?.run {
      pause()
      release()
    }

    player = null
  }

  override fun updateShareState() {

    setVisibleOrGone(
        binding.mHeaderBinding.broadcastControls.share,
        true
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val actId = actId

    // When the panel's boolean callback reports true, focus is cleared from the input; each submit
    // is routed to onSendCommentButtonClicked.
    commentsView = CommentPanel(
      actId,
      false,
      this, {},
      {
        if (it) {
          clearInputFocus()
        }
      },
      Config()
    ).apply {
      addSubmitListener {

        onSendCommentButtonClicked(it)
      }
    }

    // Takes videoSubject, so it receives the latest FiregramInfo whenever it subscribes.
    val commentsViewModel = CommentsPresenter(
      actId,
      videoSubject,
      this
    ).apply {
      bindActComment(commentsView!!)
    }

    val commentListPresenter = commentsViewModel
      .getOrCreateRouter(requireContext()) {
        false
      }

    this.binding.mHeaderBinding.lifecycleOwner = this

    binding.mSwitcherBinding.liveSwitcher.setOnClickListener {

      clearInputFocus()

      presenter.onClose()
    }

    val actInfoAdapterClass = actInfoProvider.obtainPresenter(
      requireContext()
    )

    // FastAdapter.with lays the adapters out in list order: act info first, then the comment
    // items, then the header items.
    val adapters = listOf(
      actInfoAdapterClass.adapter,
      commentListPresenter.commentItems,
      commentListPresenter.headerItems
    )

    binding.list.run {
      adapter = com.mikepenz.fastadapter.FastAdapter.with(adapters).apply {
        addEventHooks(commentListPresenter.delegates as Collection<com.mikepenz.fastadapter.listeners.EventHook<out com.mikepenz.fastadapter.IItem<*>>>)

        addEventHooks(
          actInfoAdapterClass.items
        )
      }
    }

    // The listener is attached before the first value, taken from the current orientation, is set.
    fullscreenState.setChangeListener(presenter::onVisibilityChanged)

    fullscreenState.set(
      resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    )

    // The cast throws if the host activity is not an AppCompatActivity.
    val activity = activity as AppCompatActivity

    rotationHelper = OrientationLock(activity)

    binding.focusableOverlay.setOnTouchListener { it, event ->
      it.requestFocus()

      clearInputFocus()

      // Returning false lets the touch continue to the other handlers after the focus moves to the
      // overlay.
      false
    }

    fullscreenControlsView.fireBtn.apply {

      // Wraps the fire button with a 200 ms setting, and each tap goes to presenter.fireClicked;
      // onDestroy destroys it.
      autoHideHelper = FireButton(
        this,
        200L
      ) {
        presenter.fireClicked()
      }
    }

    attachCommentView()

    binding.mHeaderBinding.broadcastControls.minimize.setOnClickListener {
      PictureInPictureController(activity).enterPictureInPicture()
    }

    binding.mFullscreenBinding.mControlsBinding.minimize.setOnClickListener {
      PictureInPictureController(activity).enterPictureInPicture()
    }

    binding.mHeaderBinding.broadcastControls.share.setOnClickListener {
      presenter.share()
    }

    SwitcherStyle
      .INSTANCE.applyLabelStyle(binding.mSwitcherBinding.liveSwitcher, true)

    SwitcherStyle
      .INSTANCE.applyLabelStyle(binding.mSwitcherBinding.onlineSwitcher, false)
  }

  /**
   * This only requests a locked orientation; fullscreenState and the player follow once
   * onConfigurationChanged reports the new orientation.
   */
  override fun setFullscreen(fullscreen: Boolean) {

    activity?.apply {

      requestedOrientation = if(fullscreen) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      }
    }
  }

  // An empty comment counts as a fire tap.
  private fun onSendCommentButtonClicked(comment: CommentModel) {
    comment.message.run {

      // isNullOrBlank also treats a message made only of whitespace as empty.
      if (isNullOrBlank()) {

        presenter.fireClicked()

      } else {

        presenter.sendComment(comment)
      }
    }
  }

  companion object {

    /**
     * Writes the key that the actId getter reads; without arguments the id falls back to 0.
     */
    fun createArguments(actId: Int): Bundle = Bundle().apply {
      putInt("EXTRA_ACT_ID", actId)
    }
  }

  /**
   * Keeps the orientation lock, fullscreenState, the player view and the gap view in step with the
   * new orientation, then closes the keyboard.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

    if(landscape) {
      rotationHelper?.watchLandscapeChanges()

      fullscreenState.set(true)
    } else {
      rotationHelper?.watchPortraitChanges()

      fullscreenState.set(false)
    }

    player?.setFullscreen(landscape)

    gapController?.run {

      gapView?.attachToContainer(landscape)
    }

    clearInputFocus()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)

    fullscreenControlsView.setRootVisible(!hidden)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clears the keep-screen-on flag that onCreateView added.
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onDestroy() {
    super.onDestroy()

    // Reading presenter here builds it lazily if nothing has used it before.
    presenter.disposables.clear()

    binding.mHeaderBinding.containerWrapper.removeAllViews()
    releasePlayer()

    autoHideHelper?.destroy()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only request code 1 triggers a retry, and the result code is not checked.
    if (requestCode == 1) {
      presenter.onRetry()
    }
  }

  private val actId: Int get() = arguments?.getInt("EXTRA_ACT_ID", 0) ?: 0

  /**
   * The JVM name keeps the getter called getLifecycleState while the Kotlin property is named
   * stringObservable.
   */
  @get:JvmName("getLifecycleState") val stringObservable: StringObservable
    get() = lifecycleState

  val booleanObservable: BooleanObservable
    get() = fullscreenState

  private var currentPosition: Long = 0L

  private var timeFormat: SimpleDateFormat? = null

  /**
   * Pushes into the BehaviorSubject, so CommentsPresenter gets this value even if it subscribes
   * later.
   */
  open fun setFiregramInfo(it: FiregramInfo) {
    this.videoSubject.onNext(it)
  }

  private lateinit var fullscreenControlsView: VideoControlsHolder

  private var autoHideHelper: FireButton? = null

  private var commentsView: CommentPanel? = null

  /**
   * One contentRepository and one emojiSource are shared between the presenters, and the
   * BroadcastPresenter is passed to BroadcastLabelPresenter as its fire controller.
   */
  fun createPresenter(): PlayerPresenter {

    val actId = actId
    val contentRepository = ContentRemoteRepository()
    val broadcastRepository = ActiveBroadcastRepository()
    val emojiSource = EmojiSourceImpl()
    val router = AppHolder.getInstance().router

    val fireController = BroadcastPresenter(
      actId,
      broadcastRepository,
      DefaultScreenModeStore(),
      router,
      emojiSource
    )

    return PlayerPresenter(
      this,
      actId,
      contentRepository,
      BroadcastLabelPresenter(
        actId,
        emojiSource,
        contentRepository,
        UserPrefs(),
        fireController,
        NtpClock(),
        FireApiClient()
      ),
      router
    )
  }

  private var rotationHelper: OrientationLock? = null

  /** Takes the focus off the comment input, so the keyboard goes away. */
  private fun clearInputFocus() {
    commentsView?.viewHolder?.commentInput?.clearFocus()
  }

  /** Disables the view for the given seconds; completes once it is enabled again. */
  private fun disableViewTemporarily(view: View, seconds: Long): io.reactivex.Completable {
    // The view is disabled at call time, before any subscription; the 3-second timer starts only
    // when the Completable is subscribed.
    view.isEnabled = false
    return io.reactivex.Completable.timer(seconds, java.util.concurrent.TimeUnit.SECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete { view.isEnabled = true }
  }
}
