/*
 * Runs a single video entry inside a screen: it reads clip, timing and ownership fields from the
 * entity, then either shows a countdown or starts the stream through a PlayerManager. createView
 * is the entry point: it reads the fields, wires the controls and calls startPlayback.
 * startPlayback either runs startCountdown, which calls startPlayback again when it completes, or
 * runs loadStream, which resolves a URI and calls setupPlayer. Observable flags for loading,
 * countdown, fullscreen and control visibility feed the data-bound layout and decide together
 * whether the seek bar is enabled. The companion object holds a bandwidth meter and cookie manager
 * shared by every instance.
 */
package biz.i20.alridor.ui.screens.component.playback

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.R
import biz.i20.alridor.api2.ProtobrainClient
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.observable.ValueListener
import biz.i20.alridor.binding.PlayerFragmentBinding
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.orientation.OrientationLock
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.session.TrustedTime
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ErrorLogger
import biz.i20.alridor.util.VideoSourceFactory
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import player.core.PlayerManager
import app.player.listener.PlayerErrorCallback
import app.player.listener.PlayerPositionCallback
import app.player.listener.PlayerStateCallback
import app.calendar.events.AppUtils as TimeFormatter
import app.ui.text.setVisibleOrGone
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Screen for one playback entity; onFragmentDeleted receives the entity uuid after a successful
 * delete.
 */
class PlaybackScreen(
    obj: PageViewModel<*, *>,
    component: Component?,
    private val onFragmentDeleted: (String) -> Unit
) :
    EntityScreen(obj, component) {

    /**
     * Set from IS_STREAM in createView; live streams hide play/pause, skip clip bounds and seek
     * with TIME_UNSET.
     */
    private var isLive = false

    /**
     * Clip start and clip length in seconds; they are multiplied by 1000 wherever they meet player
     * positions.
     */
    private var offsetPosition = 0L
    private var offsetLength = 0L

    /**
     * Clip length used for bounds and seeking: offsetLength, or the entity's length field when
     * offsetLength is 0.
     */
    private var length = 0L

    /**
     * Seconds values whose sum is the moment playback may begin, checked against TrustedTime.
     */
    private var createTime: Long = 0L
    private var processTime: Long = 0L

    /**
     * Built in createView before startPlayback runs, because startCountdown formats each tick with
     * it.
     */
    private lateinit var processTimeDateFormat: SimpleDateFormat

    /**
     * Ensures the fragment-viewed event is logged at most once per screen, even though progress
     * keeps crossing the clip end.
     */
    private var limitReached = false

    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var binding: PlayerFragmentBinding

    private lateinit var simpleExoPlayerView: PlayerView

    /**
     * The countdown subscription, disposed before a new countdown starts so two timers never write
     * countdownText.
     */
    private var disposable: Disposable? = null

    /**
     * True while the player buffers or the stream is not ready; it hides both play and pause
     * buttons.
     */
    private val isLoading = ObservableBoolean()

    /**
     * Holds the on-air label for live streams and the clip position text otherwise; exposed as
     * getPositionText.
     */
    private val liveLabel = ObservableString()

    /**
     * For live streams the progress callback writes the position here; otherwise it holds the clip
     * length.
     */
    private val durationText = ObservableString()

    /**
     * True while the start-time countdown runs; it disables the seek bar.
     */
    private val isCountingDown = ObservableBoolean()
    private val countdownText = ObservableString("")

    private val observableState: androidx.databinding.ObservableInt =
        androidx.databinding.ObservableInt()

    /**
     * Mirrors landscape orientation; set from startInLandscape in createView and from each
     * configuration change.
     */
    private val isFullscreen: ObservableBoolean = ObservableBoolean()
    private val isControlsVisible = ObservableBoolean(true)
    /**
     * Recomputed by updateSeekBarState whenever the countdown, fullscreen or control-visibility
     * flags change.
     */
    private val isSeekBarEnabled: ObservableBoolean = ObservableBoolean(false)

    private val player: PlayerManager =
        PlayerManager()

    /** The player, for parents that follow its progress and play/pause flag. */
    val player2: PlayerManager
        get() = player

    /**
     * Text passed to the share sheet; the share button is shown only when it is non-empty.
     */
    private var shareUri = ""

    /**
     * Switched between watchLandscape and watchPortrait as the seek bar layout changes.
     */
    private val seekBarLayout: OrientationLock =
        OrientationLock(currentActivity)

    /**
     * Resolved once on first use, so every playbackItem read and put touches the same wrapper.
     */
    private val dataModel: EntityWrapper by lazy {
        getEntity()
    }

    /**
     * State here is shared by every PlaybackScreen instance, not reset per screen.
     */
    companion object {
        /**
         * Passed to seekTo instead of a real position whenever the stream is live.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Never assigned in this class, so createView always starts windowed unless it is set from
         * inside the class.
         */
        private var startInLandscape = false

        private val bandwidthMeter: DefaultBandwidthMeter =
            DefaultBandwidthMeter()

        /**
         * Installed as the process-wide CookieHandler in createView; ACCEPT_ORIGINAL_SERVER keeps
         * only cookies from the host that sent them.
         */
        private var cookieManager: CookieManager =
            CookieManager()

        init {
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    private val protobrainManager: SynopsisListManager by lazy {
        SynopsisListManager.FACTORY.createDefault()
    }

    /**
     * Counts down to playback. Interval emits 0, 1, 2... and takeWhile keeps values below
     * secondsLeft; for secondsLeft 3, the map yields 3, 2, 1 and then the stream completes.
     * Formatting runs on the computation scheduler, and the text is set on the main thread.
     */
    private fun startCountdown(secondsLeft: Long) {
        // Controls, seek bar and spinner are hidden so only the countdown text shows.
        isControlsVisible.setValue(false)
        isSeekBarEnabled.setValue(false)
        isLoading.setValue(false)
        isCountingDown.setValue(true)

        disposable?.dispose()
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .takeWhile { it < secondsLeft }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .map { secondsLeft - it }
            .map { processTimeDateFormat.format(Date(it * 1000)) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    countdownText.set(it)
                },
                {
                    timber.log.Timber.e(it)
                },
                {
                    // On completion the flags are flipped back and startPlayback is re-entered; it
                    // recomputes the remaining time from TrustedTime, so a clock that lags can
                    // start another countdown.
                    isLoading.setValue(true)
                    isCountingDown.setValue(false)

                    startPlayback()
                }
            )
            .also {
                // Registering with the screen ties the timer to the screen's lifetime.
                addDisposable(it)
            }

        // Applies the flag changes to the views now rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Picks the stream source once any countdown is over.
     */
    private fun loadStream() {
        isSeekBarEnabled.setValue(true)

        if (!isLive) {
            isControlsVisible.setValue(true)
        }

        // Public path when access_type is "public", or when the item is not private and lacks
        // either facecast_numeric_id or access_key. Example: not private, has the numeric id but
        // no access_key, so the public path is used. Only an item with both keys that is private
        // or not public goes through loadFacecastStream.
        if (playbackItem.getString("access_type") == "public" || (
                !playbackItem.getBoolean("isPrivate", false)
                    && (!playbackItem.hasParam("facecast_numeric_id") || !playbackItem.hasParam("access_key"))
                )
        ) {
            loadPublicStream()
        } else {
            loadFacecastStream()
        }

        // Flag listeners are attached only now, so flag changes during the countdown do not call
        // updateSeekBarState.
        observeFlags()
    }

    private fun observeFlags() {
        // One listener is shared by all three flags because each one feeds the same seek bar rule.
        val listener = ValueListener<Boolean> {
            updateSeekBarState()
        }

        isCountingDown.setOnChangeListener(listener)
        isFullscreen.setOnChangeListener(listener)
        isControlsVisible.setOnChangeListener(listener)
    }

    /**
     * With no profile id the item is owned when its platformClientId matches the settings;
     * otherwise PROFILE_ID must equal the profile id. Controls the more and delete buttons.
     */
    private fun isOwnContent(): Boolean {
        val settings = ProtobrainSettings.Companion.get()
        val profileId = settings.getProfileId()

        if (profileId == null) {
            val platformClientId = playbackItem.getInt("platformClientId")
            return settings.getPlatformClientId() == platformClientId
        }

        return playbackItem.getInt("PROFILE_ID") == profileId
    }

    /**
     * In fullscreen, requests portrait and reports the screen busy by returning true; in the
     * windowed state it returns false.
     */
    override fun isBusy(): Boolean {
        return if (isFullscreen.getValue()) {
            currentActivity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else {
            false
        }
    }

    /**
     * The shared bandwidth meter is attached to both the outer and HTTP factories only when
     * useBandwidthMeter is true.
     */
    private fun createDataSourceFactory(useBandwidthMeter: Boolean): DataSource.Factory {

        return com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
            currentActivity.applicationContext,
            if (useBandwidthMeter) bandwidthMeter else null,
            createHttpFactory(useBandwidthMeter)
        )
    }

    /**
     * The package name is used as the HTTP user agent string.
     */
    private fun createHttpFactory(useBandwidthMeter: Boolean): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(
            currentActivity.packageName,
            if (useBandwidthMeter) bandwidthMeter else null
        )
    }

    /**
     * Landscape counts as fullscreen; the seek bar constraints follow the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        this.isFullscreen.setValue(isFullscreen)

        if (isFullscreen) {
            applyFullscreenSeekBar()
        } else {
            applyWindowedSeekBar()
        }
    }

    /**
     * Releases the player after the base teardown; the player must not be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()

        player.release()
    }

    override fun onPause() {
        super.onPause()

        player.pause()
    }

    /**
     * Live streams seek with TIME_UNSET after resuming rather than continuing from the paused
     * position.
     */
    override fun onResume() {
        super.onResume()

        player.resume()

        if(isLive)
            player.seekTo(TIME_UNSET)
    }

    /**
     * countdown is in seconds. Example: createTime 1000, processTime 300 and a trusted time of
     * 1200 give 100, so a 100 second countdown runs if the process-time setting is on; at 1300 or
     * later the stream loads at once.
     */
    private fun startPlayback() {
        val countdown = (createTime + processTime) - TrustedTime.INSTANCE.trustedTimeSeconds

        if (countdown > 0 && SettingsManager.Companion.get().isProcessTimeEnabled()) {
            startCountdown(countdown)
        } else {
            loadStream()
        }
    }

    private fun clearState() {

    }

    /**
     * Alias for dataModel, so reads and the uri writes share the same lazily fetched entity.
     */
    private val playbackItem: EntityWrapper
        get() = dataModel

    @JvmName("protobrainManagerOrCreate") private fun getProtobrainManager(): SynopsisListManager {
        return protobrainManager
    }

    /**
     * Live hides both buttons. Otherwise play shows only when not loading and not playing, and
     * pause only when not loading and playing, so at most one of them is visible.
     */
    private fun updatePlayPauseState() {
        //If stream -> hide play button and pause state
        val playButton : View = binding.playerView.findViewById(R.id.play)!!
        val pauseState : View = binding.playerView.findViewById(R.id.pause)!!

        playButton.visibility = if(isLive) android.view.View.GONE else
            if(isLoading.getValue() == true || player.isPlaying() == true) android.view.View.GONE else android.view.View.VISIBLE

        pauseState.visibility = if(isLive) android.view.View.GONE else
            if(isLoading.getValue() == true || player.isPlaying() != true) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * The seek bar is enabled only for non-live items outside a countdown, and in fullscreen only
     * while the controls are visible.
     */
    private fun updateSeekBarState() {
        this.isSeekBarEnabled.setValue(
            (!isLive &&
                    !isCountingDown.getValue() &&
                    (!isFullscreen.getValue() || isControlsVisible.getValue())
                    )
        )
    }

    /**
     * The order matters: the flags and binding come first, then the entity fields, and
     * startPlayback runs last because it reads processTime, createTime and processTimeDateFormat.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Respect landscape rotation when set
        this.isFullscreen.setValue(startInLandscape)
        // Unlocks orientation so a rotation can reach onConfigurationChanged.
        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        binding = inflaterFrom(ctx).let {
            DataBindingUtil.inflate(
                it,
                R.layout.component_fragment_playback,
                parent,
                false
            )
        }

        // The layout binds to the getters below through this screen.
        binding.setViewModel(this)

        binding.seekBar.setPadding(0, 0, 0, 0)

        // A user drag pauses the player on touch, seeks on each change and resumes on release;
        // changes made from code are ignored through fromUser.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                if (fromUser) {
                    val progress = if (isLive) {
                        // The result is in seconds and is converted to milliseconds below.
                        // Multiplying before dividing keeps integer precision. In clip mode,
                        // offsetPosition 60, length 120 and progress 50 of max 100 give 60 +
                        // 60 = 120 s, so the seek goes to 120000 ms.
                        simpleExoPlayerView.player!!.duration * seekBar.progress / seekBar.max
                    } else {
                        (offsetPosition + (length * seekBar.progress / seekBar.max))
                    } * 1000

                    player.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                player.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player.resume()
            }
        })

        binding.playerView.findViewById<View>(R.id.action_back)!!.setOnClickListener {
            onBackPressedAction()
        }

        val shareView = binding.playerView.findViewById<View>(R.id.action_share)!!
        shareView.setOnClickListener {
            share()
        }

        binding.playerView.findViewById<View>(R.id.play)!!.setOnClickListener {
            player.onPlayClicked()
            updatePlayPauseState()
        }
        binding.playerView.findViewById<View>(R.id.pause)!!.setOnClickListener {
            player.onPauseClicked()
            updatePlayPauseState()
        }

        // Computed once, so the more and delete buttons keep their visibility for the life of the
        // view.
        val isOwnContent = isOwnContent()
        binding.playerView.findViewById<View>(R.id.action_more)!!.let {
            it.setOnClickListener {
                onMoreClicked()
            }

            it.setVisibleOrGone(isOwnContent)
        }

        binding.playerView.findViewById<View>(R.id.action_delete)!!.let {
            it.setOnClickListener {
                deleteSynopsis()
            }

            it.setVisibleOrGone(isOwnContent)
        }

        // Toggles between portrait and sensor landscape.
        binding.playButton.setOnClickListener {
            setOrientationByState()
        }

        clearState()

        // Assigned here, and only read later if a caller reads it.
        dataSourceFactory = createDataSourceFactory(true)

        // Installed only when it is not already the default, so repeated screens keep one handler.
        if (CookieHandler.getDefault() !== cookieManager)
            CookieHandler.setDefault(cookieManager)

        simpleExoPlayerView = binding.playerView
        simpleExoPlayerView.requestFocus()

        // The listener is attached before setValue(true) so the initial loading state already
        // updates the play/pause buttons.
        isLoading.setOnChangeListener { updatePlayPauseState() }
        isLoading.setValue(true)

        // Fetches the entity directly; the same values are reachable through the lazy
        // playbackItem.
        val playbackItem = getEntity()

        offsetPosition = playbackItem.getLong("offsetPosition")
        offsetLength = playbackItem.getLong("offsetLength")

        processTime = playbackItem.getLong("process_time")
        createTime = playbackItem.getLong("create_time")

        shareUri = playbackItem.getString("share_uri")

        // Live items disable the seek bar and tell the player to play before any source is set.
        isLive = playbackItem.getBoolean("IS_STREAM", false)
        if (isLive) {
            liveLabel.set(ctx.getString(R.string.on_air_big))
            binding.seekBar.setEnabled(false)

            player.onPlayClicked()
        }

        // The share button needs a non-empty shareUri and a PROFILE_ID equal to the current
        // profile id; unlike isOwnContent, there is no fallback to platformClientId.
        val isOwnProfile = playbackItem.getInt("PROFILE_ID") == ProtobrainSettings.Companion.get().getProfileId()
        shareView.setVisibleOrGone(
            shareUri.isNotEmpty()
                    && isOwnProfile
        )

        // Example: offsetLength 0 with length 300 gives 300; offsetLength 45 gives 45 whatever
        // length holds.
        length = if (offsetLength == 0L) {
            playbackItem.getLong("length")
        } else {
            offsetLength
        }

        val locale = Locale.getDefault()
        processTimeDateFormat = SimpleDateFormat(ctx.getString(R.string.available_in), locale)
        // GMT stops the local offset from shifting the seconds-based Date that startCountdown
        // formats.
        processTimeDateFormat.timeZone = TimeZone.getTimeZone("GMT")

        // Converts the seconds value to milliseconds before formatting.
        durationText.set(TimeFormatter.formatTimestamp(TimeUnit.SECONDS.toMillis(offsetLength)))

        startPlayback()

        return binding.root
    }

    /**
     * Anchors the popup to the action_more view, as the click listener does.
     */
    fun onMoreClicked() {
        binding.playerView.findViewById<View>(R.id.action_more)!!.let {
            showMoreMenu(it)
        }
    }

    /**
     * Builds a message only for the exception type checked below when its renderer cause is a
     * decoder initialization failure; any other error leaves errorString null and nothing is
     * shown.
     */
    fun handlePlayerError(e: com.google.android.exoplayer2.ExoPlaybackException) {
        val context = currentActivity
        var errorString: String? = null
        if (e.type == 1) {
            val cause = e.getRendererException()
            if (cause is com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                val decoderInitializationException = cause
                // Without codec info the message depends on the cause: decoder query failure,
                // missing secure decoder, or no decoder for the MIME type.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.cause is com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException) {
                        errorString = context.getString(R.string.error_querying_decoders)
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = context.getString(
                            R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType
                        )
                    } else {
                        errorString = context.getString(
                            R.string.error_no_decoder,
                            decoderInitializationException.mimeType
                        )
                    }
                } else {
                    errorString = context.getString(
                        R.string.error_instantiating_decoder,
                        decoderInitializationException.codecInfo!!.name
                    )
                }
            }
        }
        if (errorString != null) {
            showError(errorString)
        }
    }

    fun share() {
        AppUtils.INSTANCE.shareText(currentActivity, shareUri)
    }

    /**
     * Called by the player view's controller visibility listener; only View.VISIBLE counts as
     * visible.
     */
    fun onVisibilityChange(visibility: Int) {
        isControlsVisible.setValue(visibility == View.VISIBLE)
    }

    /**
     * Pins the seek bar to the parent's top and bottom, with a bias that places it just above the
     * bottom edge.
     */
    private fun applyFullscreenSeekBar() {
        (binding.seekBar.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topToTop = ConstraintSet.PARENT_ID
            it.bottomToBottom = ConstraintSet.PARENT_ID
            it.verticalBias = 0.98f
        }
        binding.seekBar.requestLayout()

        seekBarLayout.watchLandscape()
    }

    /**
     * Ties both the seek bar's top and bottom to the player view's bottom edge and clears topToTop
     * set by the fullscreen layout.
     */
    private fun applyWindowedSeekBar() {
        (binding.seekBar.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topToBottom = R.id.player_view
            it.bottomToBottom = R.id.player_view
            it.topToTop = ConstraintSet.UNSET
        }
        binding.seekBar.requestLayout()

        seekBarLayout.watchPortrait()
    }

    private fun showError(message: String) {
        super.showError(message)
    }

    /**
     * Only the edit item has an action; the listener returns false for every item.
     */
    private fun showMoreMenu(view: View) {
        PopupMenu(view.context, view).let {
            it.inflate(R.menu.video_component_menu)
            it.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.edit) {
                    openEditor()
                }

                false
            }
            it.show()
        }
    }

    fun getPlayer(): PlayerManager {
        return this.player
    }

    fun getControlsVisible(): ObservableBoolean {
        return this.isControlsVisible
    }

    fun getObservableState(): androidx.databinding.ObservableInt {
        return this.observableState
    }

    fun getIsLoading(): ObservableBoolean {
        return this.isLoading
    }

    fun getSeekBarEnabled(): ObservableBoolean {
        return this.isSeekBarEnabled
    }

    /**
     * Returns liveLabel, which holds the clip position for non-live items.
     */
    fun getPositionText(): ObservableString {
        return this.liveLabel
    }

    fun getDurationText(): ObservableString {
        return this.durationText
    }

    fun getCountdownText(): ObservableString {
        return this.countdownText
    }

    fun getFullscreenState(): ObservableBoolean {
        return this.isFullscreen
    }

    fun getCountingDownState(): ObservableBoolean {
        return this.isCountingDown
    }

    /**
     * Prefers the eid and key fields over facecast_numeric_id and access_key. A zero id or blank
     * token returns without loading, leaving isLoading unchanged.
     */
    private fun loadFacecastStream() {
        val eid = if(playbackItem.hasParam("eid")) "eid" else "facecast_numeric_id"
        val numericId = playbackItem.getInt(eid)

        val accessKey = if(playbackItem.hasParam("key")) "key" else "access_key"
        val accessToken = playbackItem.getString(accessKey)

        if (numericId == 0 || accessToken.isBlank()) {
            return
        }

        ProtobrainClient.Companion.getInstance()
            .getPrivateStreamInfo(numericId, accessToken)
            .subscribe({
                // The URI is written into the entity before setupPlayer because VideoSourceFactory
                // builds the source from that entity.
                playbackItem.put("uri", "https://edge-aux.facecast.net/${it.source}.m3u8")
                setupPlayer()
            }, {
                // On failure the error is only logged, and the player is never set up.
                timber.log.Timber.e(it)
                ErrorLogger.logError(it)

            }).also {
                addDisposable(it)
            }
    }

    /**
     * Builds the uri only when a numeric id exists; otherwise setupPlayer uses whatever uri the
     * entity already holds.
     */
    private fun loadPublicStream() {
        if (playbackItem.hasParam("facecast_numeric_id")) {
            playbackItem.put(
                "uri",
                "https://edge-aux.facecast.net/public/${playbackItem.getInt("facecast_numeric_id")}.m3u8"
            )
        }
        setupPlayer()
    }



    /**
     * In fullscreen, back only returns to portrait; otherwise it runs the default component
     * action.
     */
    private fun onBackPressedAction() {
        if (isFullscreen.getValue()) {
            currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            executeAction(createDefaultComponent())
        }
    }



    /**
     * On success the uuid is passed to the constructor's onFragmentDeleted; on failure the error
     * goes to showError.
     */
    private fun deleteSynopsis() {
        val uuid = playbackItem.getString("uuid")

        getProtobrainManager().deleteSynopsis(uuid).map { uuid }.subscribe({
            onDeleted(it)
        }, {
            showError(it)

        }).also {
            addDisposable(it)
        }
    }

    private fun onDeleted(uuid: String) {
        onFragmentDeleted(uuid)
    }

    /**
     * Passes the entity's version, uuid, title, description and the resolved clip length to the
     * edit screen.
     */
    private fun openEditor() {
        val version = playbackItem.getVersion()

        val title = playbackItem.getString("title")
        val description = playbackItem.getString("description")

        val uuid = playbackItem.getString("uuid")

        executeAction(
            NavigationActions.instance.actionWithPayload(SynopsisEditFragment.editSynopsisScreen(
                version,
                uuid,
                title,
                description,
                length
            ))
        )
    }

    private fun setOrientationByState() =
        run {
            currentActivity.requestedOrientation =
                if (isFullscreen.getValue()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

    /**
     * Starts playback and attaches the state, progress and error listeners, then seeks to the
     * start position and plays.
     */
    private fun setupPlayer() {
        val source = VideoSourceFactory.instance.createSource(playbackItem)

        player.play(
            source,
            binding.playerView,
            null
        )

        player.addStateListener(PlayerStateCallback { isPlaying, state ->
            // 2 is the buffering state
            getIsLoading().setValue(state == 2)
        })

        // For non-live items the position is kept inside the clip window. Example: offsetPosition
        // 60 and length 120 give a limit of 180000 ms; a report at 180500 ms seeks back to 60000
        // and pauses, while 90000 ms is shown as 30000 ms.
        player.addProgressListener(PlayerPositionCallback { position, duration ->
            val label: ObservableString
            var pos = position
            var dur = duration

            if (isLive)
                label = durationText
            else if (pos > (offsetPosition + length) * 1000) {
                if (!limitReached) {
                    ScreenEventLogger.instance.logFragmentViewed(playbackItem.getString("type"))

                    limitReached = true
                }

                // After the seek and pause, the callback returns early, so neither the label nor
                // the seek bar is updated for this report.
                player.seekTo(offsetPosition * 1000)
                player.onPauseClicked()
                return@PlayerPositionCallback
            } else {
                pos -= (offsetPosition * 1000)
                dur = length
                label = liveLabel
            }

            label.set(TimeFormatter.formatTimestamp(pos))

            binding.seekBar.progress = (pos.toFloat() / dur).toInt()
        })

        player.addErrorListener(PlayerErrorCallback { handlePlayerError(it) })

        // Non-live items start at the clip offset in milliseconds; live items seek with
        // TIME_UNSET.
        player.seekTo(if(isLive) TIME_UNSET else offsetPosition * 1000)
        player.resume()
        player.onPlayClicked()

        // Keeps isControlsVisible in step with the player controller so the seek bar rule can
        // react.
        binding.playerView.setControllerVisibilityListener {
            this.onVisibilityChange(it)
        }
    }
}
