/*
 * Builds a pager adapter with one tab per LeaderBoardTab, in input order. Each tab's title is its
 * category name. Each page is a screen fragment hosting a LeaderBoardList component built from
 * that tab's leaders. The constructor is private, so adapters come only from FACTORY.create.
 */
package biz.i20.alridor.leaderboard;

import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class LeaderBoardAdapter extends ComponentPagerAdapter {

    private LeaderBoardAdapter(FragmentManager fm) {
        super(fm);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public final LeaderBoardAdapter create(List<LeaderBoardTab> leaderBoardTabs, FragmentManager fm) {
            // The capacity is the input size for a collection; an empty input yields an adapter
            // with no tabs.
            ArrayList tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leaderBoardTabs, 10));

            for (LeaderBoardTab tab : leaderBoardTabs) {
                tabs.add(new ComponentTab(tab.getCategory().getName(),
                        ScreenFragment.Companion.createForComponent(LeaderBoardList.BUILDER.build(tab.getLeaders())), null, 4, null));
            }

            LeaderBoardAdapter adapter = new LeaderBoardAdapter(fm);
            adapter.setItems(tabs);
            return adapter;
        }
    }

}
