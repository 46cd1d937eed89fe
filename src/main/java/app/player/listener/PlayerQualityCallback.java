/*
 * Single-method callback that receives a list of names; instances are kept in ListenerRegistry's
 * names set.
 */
package app.player.listener;

import java.util.List;

public interface PlayerQualityCallback {
    void onNamesChanged(List<String> names);
}
