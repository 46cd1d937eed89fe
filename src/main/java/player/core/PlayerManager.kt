/*
 * Builds and drives one ExoPlayer instance for a PlayerView, and passes its events out to
 * registered listeners. play() creates the player lazily from a URL or playlist source. For each
 * item it picks a media source by inferred content type, optionally clips it, then binds the
 * view's surface, starts a ProgressPoller and routes the view's play and pause buttons through
 * this class. pause() and resume() toggle playerActive and keep the remembered playWhenReady flag,
 * so resuming restores the earlier play state. The track selector built with the player feeds
 * updateQualityOptions and showQualitySelection. release() drops the player, so the next play()
 * builds a new one.
 */
package player.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.PlayerControlView

import app.media.MediaSource
import app.media.PlaylistSource
import app.media.UrlSource

import app.player.listener.PlayWhenReadyListener
import app.player.listener.PlayerErrorCallback
import app.player.listener.ListenerRegistryImpl
import app.player.listener.PlayerPositionCallback
import app.player.listener.PlayerQualityCallback
import app.player.listener.PlayerStateCallback
import com.google.android.exoplayer2.MediaItem

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

import java.util.HashMap

/**
 * [PlayerManager] is a helper class for initializing ExoPlayer and its audio and visual elements.
 * It configures ExoPlayer to be used for playback of videos.
 */
class PlayerManager :
    Player.EventListener {

    /**
     * Returns the player's view.
     */
    lateinit var exoPlayerView: PlayerView
        /**
         * Assigned only at the end of play(); because the property is lateinit, reading it before
         * any play() call throws.
         */
        private set

    /**
     * Holds every listener list; the add, remove and accessor methods below read or change it.
     */
    private val listeners = ListenerRegistryImpl()

    /**
     * Null until the first play() and again after release(); getOrCreatePlayer reuses it while it
     * is non-null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Replaced by each createPlayer call and not cleared by release(); updateQualityOptions and
     * showQualitySelection read it.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Created together with the track selector in createPlayer; showQualitySelection uses it to
     * show the quality dialog.
     */
    private var eventLogger: TrackSelectionDialog? = null
    /**
     * Replaced on every play(), and stopped by pause() and release().
     */
    private var progressUpdater: ProgressPoller? = null

    /**
     * The wanted play state; pause() copies the player's current flag here, so resume() can put it
     * back.
     */
    private var playWhenReady: Boolean = false
    /**
     * True after resume() and false after pause(); while it is false, setPlayWhenReady only stores
     * the wish and neither touches the player nor notifies listeners.
     */
    private var playerActive: Boolean = false

    /**
     * Renderer index of the last type-2 renderer found by updateQualityOptions; it stays 0 until
     * then and is passed to the quality dialog.
     */
    private var qualityTrackIndex = 0

    /**
     * Each callback receives the controller's visibility value whenever the PlayerView's controls
     * show or hide; play() wires this up.
     */
    val controllerVisibilityListeners get() = listeners.intListeners

    /**
     * Handed to ProgressPoller in play(); passes both values on unchanged to every progress
     * listener.
     */
    private fun onProgressChanged(progress: Long, duration: Long) {
        progressListeners()
            .forEach {
                it.onProgress(progress, duration)
            }
    }

    /**
     *
     * Please see [MediaSource].
     */
    private fun createUriPlayer(request: UrlSource, view: PlayerView, clip: Pair<Long, Long>?): SimpleExoPlayer {
        // The request's extension, when not blank, decides the content type instead of the URI
        // (see createMediaSource).
        val uri = Uri.parse(request.uri)
        return createPlayerWithSource(view.context, uri, request.extension, clip)
    }

    /**
     * Every playlist item shares the playlist's single extension and the same clip window.
     */
    private fun createPlaylistPlayer(playlist: PlaylistSource, view: PlayerView, clip: Pair<Long, Long>?): SimpleExoPlayer {
        return createPlayerWithSources(view.context, playlist.videoSources, playlist.extension, clip)
    }

    /**
     * Each call builds a new track selector and dialog and overwrites the fields, so those always
     * belong to the most recently created player.
     */
    @Suppress("DEPRECATION")
    private fun createPlayer(context: Context): SimpleExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context).also {
            it.setExtensionRendererMode(1)
        }

        val trackSelectionFactory = com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory()
        val selector = DefaultTrackSelector(context, trackSelectionFactory)
        trackSelector = selector

        eventLogger = TrackSelectionDialog(selector, trackSelectionFactory)

        // Uses the companion bandwidth meter, the same one the metered data sources use.
        return SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(selector).setBandwidthMeter(bandwidthMeter).build()
            .apply {
                // Registering here routes errors and state changes to onPlayerError and
                // onPlayerStateChanged.
                addListener(this@PlayerManager)
            }
    }

    /**
     *
     * Returns the player using the single source passed in.
     */
    private fun createPlayerWithSource(context: Context, uri: Uri, extension: String, clip: Pair<Long, Long>?): SimpleExoPlayer {
        val source = createMediaSource(context, uri, extension, clip)
        // prepare() runs at once, so loading starts before play() attaches the player to a view.
        return createPlayer(context).apply { this.prepare(source) }
    }

    /**
     *
     * Returns the player using the multiple sources passed in.
     */
    private fun createPlayerWithSources(context: Context, videoSources: List<VideoItem>, extension: String, clip: Pair<Long, Long>?): SimpleExoPlayer {
        return createPlayer(context).apply {
            // Items whose URL makes toUriOrNull return null are silently dropped; if all are
            // dropped, the concatenation is empty.
            val sources = videoSources
                .filter { it.url.isUri() }
                .map { urlSource -> createMediaSource(context, urlSource.url.toUri(), extension, clip) }
                .toTypedArray()

            // Items play back to back in list order.
            val mediaSource = ConcatenatingMediaSource(*sources)

            prepare(mediaSource)
        }
    }

    /**
     *
     * Plays the video if bool is true and pauses the video if bool is false.
     */
    private fun setPlayWhenReady(value: Boolean) {
        // Stored even while inactive, so a later resume() applies it.
        playWhenReady = value
        if (playerActive) {
            player?.setPlayWhenReady(value)
            // Listeners hear only about changes made while the player is active.
            playWhenReadyListeners()
                .forEach {
                    it.onFlagChanged(value)
                }
        }
    }

    /**
     *
     * Returns a DataSourceFactory based on the DefaultDataSourceFactory.
     */
    private fun createDataSourceFactory(context: Context, useBandwidthMeter: Boolean): com.google.android.exoplayer2.upstream.DataSource.Factory {
        // When the flag is false, a null meter is passed, so those loads are not measured.
        val bandwidthMeter = if (useBandwidthMeter) bandwidthMeter else null
        return DefaultDataSourceFactory(
            context.applicationContext,
            bandwidthMeter,
            createHttpDataSourceFactory(context, useBandwidthMeter)
        )
    }

    /**
     *
     * Returns a DataSourceFactory based on the DefaultHttpDataSourceFactory.
     */
    private fun createHttpDataSourceFactory(context: Context, useBandwidthMeter: Boolean): HttpDataSource.Factory {
        val bandwidthMeter = if (useBandwidthMeter) bandwidthMeter else null
        // Uses an 8000 ms connect timeout and an 8000 ms read timeout, and allows cross-protocol
        // redirects.
        return DefaultHttpDataSourceFactory(
            Util.getUserAgent(context, "ExoPlayerDemo"),
            bandwidthMeter,
            8000,
            8000,
            true)
    }

    /**
     *
     * Returns a MediaSource.
     * The SimpleExoPlayer must be instructed with a MediaSource to play a video.
     */
    @Suppress("DEPRECATION")
    private fun createMediaSource(context: Context, uri: Uri, extension: String, clip: Pair<Long, Long>?): com.google.android.exoplayer2.source.MediaSource {
        // A non-blank extension wins over the URI; for example, extension "m3u8" infers from
        // ".m3u8", while a blank extension infers from the URI itself.
        val uriType = when {
            extension.isBlank() -> Util.inferContentType(uri)
            else -> Util.inferContentType(".$extension")
        }

        val dataSourceFactory = createDataSourceFactory(context, true)
        val mainHandler = Handler()

        // 0: DASH, 1: SmoothStreaming, 2: HLS, C.TYPE_OTHER (4 in this ExoPlayer): progressive
        val mediaSource = when (uriType) {
            // DASH chunks load through the metered factory, while the second, unmetered factory
            // serves the manifest.
            0 -> DashMediaSource.Factory(com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory), createDataSourceFactory(context, false)).createMediaSource(MediaItem.fromUri(uri))
            1 -> com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            2 -> com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            com.google.android.exoplayer2.C.TYPE_OTHER -> com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $uriType")
        }

        // A non-null clip wraps the source in a ClippingMediaSource, with clip.first as the start
        // and clip.second as the end position, both in microseconds.
        return when (clip) {
            null -> mediaSource
            else -> com.google.android.exoplayer2.source.ClippingMediaSource(mediaSource, clip.first, clip.second)
        }
    }

    /**
     *
     * Returns an existing player, or creates a new one if none exists.
     */
    private fun getOrCreatePlayer(source: MediaSource, view: PlayerView, clip: Pair<Long, Long>?): SimpleExoPlayer {
        // An existing player is returned unchanged, so a different source or clip passed to play()
        // is ignored until release() clears player.
        if (player == null) {
            // Any source other than UrlSource or PlaylistSource throws.
            player = when (source) {
                is UrlSource -> createUriPlayer(source, view, clip)
                is PlaylistSource -> createPlaylistPlayer(source, view, clip)
                else -> throw RuntimeException("Impossible fail while creating ExoPlayer")
            }
        }
        return player!!
    }

    /**
     *
     * Pauses the player
     */
    fun pause() {
        // Marked inactive first, so setPlayWhenReady calls made while paused are only remembered.
        playerActive = false

        if (null != player) {
            // Saving the current flag lets resume() return to playing or to paused, whichever it
            // was.
            playWhenReady = player!!.getPlayWhenReady()
            player!!.setPlayWhenReady(false) // Pauses video
            progressUpdater?.stop()
        }
    }

    /**
     *
     * Resumes the player.
     */
    fun resume() {
        // Without a player, only the active flag changes; the stored playWhenReady is applied once
        // a player exists and resume() runs again.
        playerActive = true
        if (null != player) {
            player!!.setPlayWhenReady(playWhenReady) // Resume video
            progressUpdater?.start()
        }
    }

    /**
     * Null when there is no player; reports the play-when-ready flag rather than whether playback
     * is actually advancing.
     */
    fun isPlaying(): Boolean? = player?.getPlayWhenReady()

    fun onPauseClicked() {
        setPlayWhenReady(false)
    }

    fun onPlayClicked() {
        setPlayWhenReady(true)
    }

    /**
     *
     * Adds a source into the player and prepares the ExoPlayer.
     */
    fun play(request: MediaSource, exoPlayerView: PlayerView, clip: Pair<Long, Long>?) {
        val b_player = getOrCreatePlayer(request, exoPlayerView, clip)

        // The view's surface view must be a SurfaceView, or the cast throws.
        b_player.clearVideoSurface()
        b_player.setVideoSurfaceView(exoPlayerView.videoSurfaceView as SurfaceView)
        // Seeks to one millisecond past the current position.
        b_player.seekTo(b_player.getCurrentPosition() + 1)

        // The old poller is stopped before it is replaced, so only one poller keeps running.
        progressUpdater?.stop()

        progressUpdater = ProgressPoller(b_player, ::onProgressChanged).also(ProgressPoller::start)

        exoPlayerView.player = b_player
        b_player.setPlayWhenReady(true)

        // Set before resume(), so resume() reapplies true instead of a paused state saved earlier.
        playWhenReady = true
        resume()

        // Routing the view's buttons through setPlayWhenReady notifies the flag listeners; either
        // button may be missing from the layout, hence the safe call.
        exoPlayerView.findViewById<View>(R.id.exo_pause)?.setOnClickListener {
            onPauseClicked()
        }

        exoPlayerView.findViewById<View>(R.id.exo_play)?.setOnClickListener {
            onPlayClicked()
        }

        exoPlayerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            controllerVisibilityListeners.forEach {
                it(visibility)
            }
        })
        this.exoPlayerView = exoPlayerView
    }

    /**
     *
     * Lets the listeners know which quality options are available.
     */
    fun updateQualityOptions() {
        val qualitiesFound: HashMap<Int, Int> = HashMap()
        // Returns without notifying anyone when no track mapping exists yet.
        val mappedTrackInfo = trackSelector?.getCurrentMappedTrackInfo() ?: return

        for (rendererIndex in 0 until mappedTrackInfo.getRendererCount()) {

            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            if (trackGroups.length > 0) {
                // 2: video renderer
                when (player?.getRendererType(rendererIndex)) {
                    // If several renderers have type 2, the last one scanned becomes
                    // qualityTrackIndex.
                    2 -> {
                        qualityTrackIndex = rendererIndex
                        for (groupIndex in 0 until trackGroups.length) {
                            val group = trackGroups.get(groupIndex)
                            for (trackIndex in 0 until group.length) {
                                val trackFormat = group.getFormat(trackIndex)
                                // Keyed by height, so tracks of equal height collapse into one
                                // entry holding the last group index seen; for example, heights
                                // 720, 360, 720 leave the keys 360 and 720.
                                qualitiesFound[trackFormat.height] = groupIndex
                            }

                        }
                    }
                }
            }
        }
        // Heights are sorted ascending and labelled, for example 360 becomes "360p"; the group
        // indices stored as map values are not passed on.
        val qualities = qualitiesFound.keys.sorted().map { "${it}p" }
        // Listeners are not called when no type-2 tracks were found.
        if (qualities.isNotEmpty()) {
            qualityOptionsListeners().forEach { it.onNamesChanged(qualities) }
        }
    }

    /**
     *
     * Release the player.
     */
    fun release() {
        // The view is removed from its parent only when a player existed.
        player?.let {
            it.removeListener(this)
            it.release()

            (exoPlayerView.parent as? ViewGroup)?.removeView(exoPlayerView)
        }
        // Clearing player lets the next play() build a fresh one.
        player = null
        progressUpdater?.stop()
    }

    /**
     * Registers a PlayWhenReadyListener in the flag list, which setPlayWhenReady notifies.
     */
    fun addQualityListener(listener: @JvmSuppressWildcards PlayWhenReadyListener) {
        listeners.addFlagListener(listener)
    }

    fun addProgressListener(listener: @JvmSuppressWildcards PlayerPositionCallback) {
        listeners.addProgressListener(listener)
    }

    fun addStateListener(listener: @JvmSuppressWildcards PlayerStateCallback) {
        listeners.addStateListener(listener)
    }

    fun seekTo(position: Long) {
        // Does nothing when there is no player.
        player?.seekTo(position)
    }

    /**
     * Built from getDuration() and floored at 0, so a missing player or a negative duration both
     * read as 0.
     */
    val position get() = Math.max(player?.getDuration() ?: 0L, 0L)

    /**
     *
     * Let's the user select the quality that they want.
     */
    fun showQualitySelection(
        activity: Activity,
        qualitySelectionListener: TrackSelectionDialog.QualitySelectionListener,
        selectedItem: String
    ) {
        // Does nothing before the first player exists, because eventLogger is null until then;
        // uses the renderer index found by updateQualityOptions.
        eventLogger?.show(
            activity,
            "",
            trackSelector?.getCurrentMappedTrackInfo(),
            qualityTrackIndex,
            selectedItem
        )
        // The listener is added on every call, after the dialog is shown.
        eventLogger?.addListener(qualitySelectionListener)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Playback errors reach the error listeners through their onCuesChanged callback.
        errorListeners().forEach { it.onCuesChanged(error) }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Passes on the player's own play-when-ready flag, which may differ from this manager's
        // playWhenReady field while paused.
        stateListeners().forEach { it.onStateChanged(playWhenReady, playbackState) }
    }

    fun qualityOptionsListeners() = listeners.namesListeners
    fun playWhenReadyListeners() = listeners.flagListeners
    fun progressListeners() = listeners.progressListeners
    fun errorListeners() = listeners.cueListeners
    fun stateListeners() = listeners.stateListeners

    fun addErrorListener(listener: @JvmSuppressWildcards PlayerErrorCallback) {
        listeners.addCueListener(listener)
    }

    fun addQualityOptionsListener(listener: @JvmSuppressWildcards PlayerQualityCallback) {
        listeners.addNamesListener(listener)
    }

    fun removeErrorListener(listener: @JvmSuppressWildcards PlayerErrorCallback) {
        listeners.cueListeners.remove(listener)
    }

    fun removeQualityListener(listener: @JvmSuppressWildcards PlayWhenReadyListener) {
        listeners.removeFlagListener(listener)
    }

    fun removeProgressListener(listener: @JvmSuppressWildcards PlayerPositionCallback) {
        listeners.removeProgressListener(listener)
    }

    fun removeStateListener(listener: @JvmSuppressWildcards PlayerStateCallback) {
        listeners.removeStateListener(listener)
    }

    fun removeQualityOptionsListener(listener: @JvmSuppressWildcards PlayerQualityCallback) {
        listeners.namesListeners.remove(listener)
    }

    fun String.isUri(): Boolean = toUriOrNull() != null

    fun String.toUri(): Uri = Uri.parse(this)

    /**
     * Returns null only when parsing throws; isUri relies on this to filter playlist URLs.
     */
    fun String.toUriOrNull(): Uri? = try { toUri() } catch (e: Exception) { null }

    companion object {
        /**
         * A single meter shared by every PlayerManager instance and by every player they create.
         */
        private val bandwidthMeter = DefaultBandwidthMeter()
    }
}
