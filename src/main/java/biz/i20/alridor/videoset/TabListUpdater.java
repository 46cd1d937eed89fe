/*
 * Rx side-effect consumer that removes every tab from the held TabLayout whenever a stream list
 * arrives, ignoring the list itself, so tabs built later from it replace the old ones.
 */
package biz.i20.alridor.videoset;

import com.google.android.material.tabs.TabLayout;

import biz.i20.alridor.video.model.Video;

import io.reactivex.functions.Consumer;

import java.util.List;

final class TabListUpdater<T> implements Consumer {
    final TabLayout tabLayout;

    TabListUpdater(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public final void onStreamsLoaded(List<Video> streams) {
        this.tabLayout.removeAllTabs();
    }

    @Override
    public void accept(Object streams) {
        this.onStreamsLoaded((List) streams);
    }
}
