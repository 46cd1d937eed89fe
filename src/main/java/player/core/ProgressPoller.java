/*
 * Polls a SimpleExoPlayer by reposting a single Runnable on a Handler bound to the main looper.
 * Each run reads the current position and duration and passes them to onProgressChanged, so the
 * callback always runs on the main thread. start and stop control the loop only by posting or
 * removing that one Runnable.
 */
package player.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class for dispatching callbacks for new progress.
 * While started, it reports the player's position and duration every 30 ms on the main thread,
 * so it needs to be as lightweight as possible.
 */
public final class ProgressPoller {
    private final SimpleExoPlayer player;
    private final Function2<Long, Long, Unit> onProgressChanged;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pollRunnable;

    public ProgressPoller(SimpleExoPlayer player, Function2<? super Long, ? super Long, Unit> onProgressChanged) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(onProgressChanged, "onProgressChanged");
        this.player = player;
        // The wildcard function type is narrowed with an unchecked cast; run only ever passes Long
        // values to it.
        this.onProgressChanged = (Function2<Long, Long, Unit>) onProgressChanged;
        this.pollRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long position = getPlayer().getCurrentPosition();
                // Duration is passed on exactly as the player reports it, including while the
                // player does not yet know it.
                long duration = getPlayer().getDuration();
                getOnProgressChanged().invoke(position, duration);
                // Reposting after the callback keeps one pending copy at a time. The next run is
                // scheduled 30 ms after this one finishes, so a slow callback stretches the
                // interval.
                ProgressPoller.getHandler(ProgressPoller.this).postDelayed(this, 30);
            }
        };
    }

    public static final Handler getHandler(ProgressPoller progressPoller) {
        return progressPoller.handler;
    }

    public final Function2<Long, Long, Unit> getOnProgressChanged() {
        return this.onProgressChanged;
    }

    public final SimpleExoPlayer getPlayer() {
        return this.player;
    }

    public final void start() {
        // Removing first means a second start call still leaves only one loop. The first report is
        // posted at once, not 30 ms later.
        this.handler.removeCallbacks(this.pollRunnable);
        this.handler.post(this.pollRunnable);
    }

    public final void stop() {
        this.handler.removeCallbacks(this.pollRunnable);
    }
}
