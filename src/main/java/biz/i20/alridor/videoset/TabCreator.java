/*
 * Rx mapper that makes one new, unattached tab on the held TabLayout for each title and sets the
 * title as its text; the subscriber in loadStreams adds the collected tabs itself.
 */
package biz.i20.alridor.videoset;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TabCreator<T, R> implements Function<String, TabLayout.Tab> {
    final TabLayout tabLayout;

    TabCreator(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final TabLayout.Tab apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TabLayout.Tab tab = this.tabLayout.newTab();
        Intrinsics.checkNotNullExpressionValue(tab, "streamsTab.newTab()");
        tab.setText(it);
        return tab;
    }
}
