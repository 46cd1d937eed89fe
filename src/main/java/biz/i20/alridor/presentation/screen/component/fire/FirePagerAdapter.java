/*
 * Builds a pager adapter from FirePage items. Each page is mapped to a screen request and wrapped
 * in a ScreenFragment, inside a ComponentTab that carries the page's title. The resulting list of
 * tabs is then set on a new adapter. Callers get a filled adapter through the shared Companion
 * factory, whose constructor is private.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.alridor.currentevents.CurrentEventsScreen;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class FirePagerAdapter extends ComponentPagerAdapter {
    public FirePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public static final FirePagerAdapterFactory Companion = new FirePagerAdapterFactory();

    public static final class FirePagerAdapterFactory {
        private FirePagerAdapterFactory() {
        }

        public final FirePagerAdapter create(List<? extends FirePage> firePages, FragmentManager fragmentManager) {
            // The list is sized to the page count, because collectionSizeOrDefault returns a
            // collection's own size. It only falls back to 10 for iterables that are not
            // collections.
            List<ComponentTab> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firePages, 10));
            for (FirePage firePage : firePages) {
                String title = firePage.getTitle();
                ViewComponentObject screenModel;
                if (firePage instanceof PlaylistFirePage) {
                    screenModel = CurrentEventsScreen.Companion.playlistIdRequest(((PlaylistFirePage) firePage).getPlaylistId());
                }
                else if (firePage instanceof UrlFirePage) {
                    screenModel = CurrentEventsScreen.Companion.playlistSubUrlRequest(((UrlFirePage) firePage).getPlaylistUrl());
                }
                else
                    throw new NoWhenBranchMatchedException();

                items.add(new ComponentTab(title, ScreenFragment.factory.createForComponent(screenModel), null, 4, null));
            }
            FirePagerAdapter pagerAdapter = new FirePagerAdapter(fragmentManager);
            pagerAdapter.setItems(items);
            return pagerAdapter;
        }
    }
}
