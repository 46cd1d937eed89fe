package app.player.listener;

import f.i.a.b.j_2;

public interface PlayerErrorCallback {
    /**
     * Called with the j_2 value named cues each time it changes.
     */
    void onCuesChanged(j_2 cues);
}
