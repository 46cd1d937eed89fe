/*
 * A tab page identified by a numeric playlist id, which FirePagerAdapter turns into a playlist-id
 * screen request.
 */
package biz.i20.alridor.presentation.screen.component.fire;

public class PlaylistFirePage extends FirePage {
    public PlaylistFirePage(int playlistId, String title) {
        super(title, null);
        this.playlistId = playlistId;
    }

    private final int playlistId;
    public final int getPlaylistId() {
        return playlistId;
    }
}
