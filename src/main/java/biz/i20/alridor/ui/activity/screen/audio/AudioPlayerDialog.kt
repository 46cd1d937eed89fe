/*
 * A dialog that plays audio tracks in sequence. newInstance hands in the list and the start index.
 * onCreateDialog builds the views in code and starts the first track. play releases the old
 * MediaPlayer, makes a new one and prepares it asynchronously; it starts when prepared and moves
 * to the next track on completion. The prepared flag keeps taps away from a player that is not
 * ready, and each new track and onDestroy free the player.
 */
package biz.i20.alridor.ui.activity.screen.audio

import android.app.Dialog
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import biz.i20.data.database.content.media.AudioContent

/**
 * Plays a list of audio tracks one after another, starting at the track with the given id:
 * the current track's name, a play/pause button and a next button.
 */
class AudioPlayerDialog : DialogFragment() {
    private var tracks: List<AudioContent> = emptyList()
    private var position = 0
    private var player: MediaPlayer? = null
    /**
     * True only from onPrepared until the next release. MediaPlayer rejects start and pause before
     * it is prepared, so togglePlay checks this flag.
     */
    private var prepared = false
    private lateinit var title: TextView
    private lateinit var playButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tracks are not parcelable: a dialog recreated by the system has none and closes.
        if (tracks.isEmpty()) dismissAllowingStateLoss()
        val ctx = requireContext()
        title = TextView(ctx).apply { textSize = 18f }
        playButton = Button(ctx).apply { setOnClickListener { togglePlay() } }
        // Past the last track, play's range check wraps back to the first.
        val next = Button(ctx).apply { text = "\u23ED"; setOnClickListener { play(position + 1) } }
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels: a density of 2.0 gives 32.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(title)
            addView(LinearLayout(ctx).apply { addView(playButton); addView(next) })
        }
        // play reads tracks[position], so it needs at least one track. The dismiss above does not
        // stop this code from running.
        if (tracks.isNotEmpty()) play(position)
        return AlertDialog.Builder(ctx).setView(layout).create()
    }

    private fun play(index: Int) {
        release()
        // Any index out of range goes to the first track: with 3 tracks, index 3 becomes 0.
        position = if (index in tracks.indices) index else 0
        val track = tracks[position]
        title.text = track.name
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            // The player starts here because preparation is asynchronous. The updateButton call in
            // play runs before this and sees a player that is not playing.
            setOnPreparedListener { prepared = true; it.start(); updateButton() }
            // Completion moves on to the next track but does not wrap. After the last track
            // playback stops and only the button is refreshed.
            setOnCompletionListener { if (position + 1 < tracks.size) play(position + 1) else updateButton() }
            // audioUrl is used when it is set, and audioFile when it is null.
            setDataSource(track.audioUrl ?: track.audioFile)
            prepareAsync()
        }
        updateButton()
    }

    private fun togglePlay() {
        val p = player?.takeIf { prepared } ?: return
        if (p.isPlaying) p.pause() else p.start()
        updateButton()
    }

    private fun updateButton() {
        // The label follows isPlaying, so it has to be refreshed after every start, pause or new
        // player.
        playButton.text = if (player?.isPlaying == true) "\u23F8" else "\u25B6"
    }

    private fun release() {
        player?.release()
        player = null
        prepared = false
    }

    override fun onDestroy() {
        // Frees the player when the dialog goes, so playback does not continue without it.
        release()
        super.onDestroy()
    }

    companion object {
        fun newInstance(audios: List<AudioContent>, startId: Int): AudioPlayerDialog = AudioPlayerDialog().apply {
            tracks = audios
            // If no track has the start id, indexOfFirst gives -1, which becomes 0.
            position = audios.indexOfFirst { it.id == startId }.coerceAtLeast(0)
        }
    }
}
