/*
 * Reacts to player events for a Component: onStart and onStop each pass an action to
 * showFavoritesFromComponent, the default component on start and the auth action on stop, while
 * onUrl shares a link to the given path through a chooser.
 */
package biz.i20.alridor.translation;

import android.app.Activity;
import android.content.Intent;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.talretix.fire_android.R;
import biz.i20.fire_android.ui.ChartHelper;
import biz.i20.fire_android.video.listener.PlayerListener;

public final class ShareHandler implements PlayerListener {
    private final Component component;

    public ShareHandler(Component component) {
        this.component = component;
    }

    @Override
    public void onStart() {
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), component);
    }

    @Override
    public void onUrl(String url) {
        // The component must have a current activity here; it supplies the host string, the
        // chooser title and the startActivity call.
        Activity a = component.getCurrentActivity();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The url is appended right after the host with no separator, so it needs its own leading
        // slash to form a proper path.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://" + a.getString(R.string.fire_host) + url);
        shareIntent.setType("text/plain");

        a.startActivity(
                ChartHelper.INSTANCE.createShareChooser(
                        a,
                        shareIntent,
                        a.getString(R.string.share_act_dialog_title)));
    }

    @Override
    public void onStop() {
        FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.authAction(), component);
    }
}
