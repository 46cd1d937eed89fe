/*
 * A tab page identified by a playlist URL string, which FirePagerAdapter turns into a sub-URL
 * screen request.
 */
package biz.i20.alridor.presentation.screen.component.fire;

public class UrlFirePage extends FirePage {
    public UrlFirePage(String playlistUrl, String title) {
        super(title, null);
        this.playlistUrl = playlistUrl;
    }

    private final String playlistUrl;
    public final String getPlaylistUrl() {
        return playlistUrl;
    }
}
