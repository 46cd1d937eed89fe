/*
 * A list component that shows leader records as LeaderListItems. BUILDER.build makes the component
 * object it is shown from: type "LEADER_LIST", with the leader records' entities as child
 * components, in the same order.
 */
package biz.i20.alridor.leaderboard;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.LeaderListItem;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.profile.LeaderRecord;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LeaderBoardList extends ListComponent {

    public static final Builder BUILDER;

    public LeaderBoardList(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }

    @Override
    protected BaseListItem createComponent(ViewComponentObject itemObj) {
        return new LeaderListItem(itemObj, this);
    }

    static {
        // The static initializer creates the single Builder, since its constructor is private.
        BUILDER = new LeaderBoardList.Builder();
    }

    public static final class Builder {

        private Builder() {}

        /**
         * An empty leaders list yields a LEADER_LIST object with no children.
         */
        public final ViewComponentObject build(List<LeaderRecord> leaders) {
            ViewComponentObject component = new ViewComponentObject(null, 1, null);
            component.setType("LEADER_LIST");
            Collection entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leaders, 10));
            Iterator<LeaderRecord> iterator = leaders.iterator();

            while(iterator.hasNext()) {
                entities.add(iterator.next().getEntity());
            }

            // The children are appended to the fresh object's component list, which starts with
            // whatever the ViewComponentObject constructor put there.
            component.getComponents().addAll(entities);
            return component;
        }
    }
}
