/*
 * Supplies the pages of a group screen's tab pager. A participants tab lists the group's users and
 * an activity tab shows events for the group, each backed by its own screen fragment. The factory
 * checks two permission functions on the group and keeps only the tabs they allow, users before
 * activity, so an adapter holds zero, one or two tabs. Titles and fragments are looked up by pager
 * position, and events are forwarded to the fragment of every tab.
 */
package biz.i20.alridor.a0.c.b.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ListPagerAdapter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.collection.section.PlaceEventsListComponent;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupTabsAdapter extends ListPagerAdapter<GroupTabsAdapter.Tab> {
    /**
     * Shared factory; its create method returns an adapter already filled with the permitted tabs.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Used only to resolve tab titles from string resources.
     */
    private final Context context;

    public GroupTabsAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = ctx;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Delegates to the tab at this position, and positions follow the order of the list the
        // factory sets.
        return getItemAt(position).getTitle(this.context);
    }

    @Override
    public Fragment getItem(int position) {
        return getItemAt(position).getFragment();
    }

    /**
     * The fragment shows a list component loading the URL "groups/<id>/users"; for group id 42
     * that URL is "groups/42/users".
     */
    private static final class UsersTab extends Tab {
        public UsersTab(int groupId) {
            this(ScreenFragment.factory.createForComponent(ListComponent.Factory.createNodeForUrl("groups/" + groupId + "/users")));
        }

        public UsersTab(ScreenFragment fragment) {
            super(fragment);
            Intrinsics.checkNotNullParameter(fragment, "fragment");
        }

        @Override
        public String getTitle(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            String string = ctx.getString(StringIds.group_screen_tab_participants);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.g\u2026_screen_tab_participants)");
            return string;
        }
    }

    /**
     * The fragment shows a PlaceEventsListComponent built from the group entity.
     */
    private static final class ActivityTab extends Tab {
        public ActivityTab(ScreenFragment fragment) {
            super(fragment);
            Intrinsics.checkNotNullParameter(fragment, "fragment");
        }

        public ActivityTab(EntityWrapper group) {
            this(ScreenFragment.factory.createForComponent(PlaceEventsListComponent.Companion.ofEntity(group)));
            Intrinsics.checkNotNullParameter(group, "group");
        }

        @Override
        public String getTitle(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            String string = ctx.getString(StringIds.group_screen_tab_activity);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.group_screen_tab_activity)");
            return string;
        }
    }

    /**
     * Pairs a page fragment, fixed at construction, with a title that each subclass resolves from
     * a Context when asked.
     */
    public abstract static class Tab {
        private final ScreenFragment fragment;

        public abstract String getTitle(Context context);

        public Tab(ScreenFragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.fragment = fragment;
        }

        public final ScreenFragment getFragment() {
            return this.fragment;
        }
    }

    /**
     * Sends the event to the fragment of every tab, whether shown or not; with no tabs nothing
     * happens.
     */
    public void dispatchEvent(Event eventObject) {
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
        for (Tab tab : getItems()) {
            tab.getFragment().handleEvent(eventObject);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks "showUserTabOnGroup" and "showActivityTabOnGroup" for the group, and
         * listOfNotNull drops the denied tabs while keeping users before activity. For example, if
         * only the activity function is allowed, the adapter holds one tab, the activity tab, at
         * position 0. Fragments for allowed tabs are created here, before the pager asks for them.
         */
        public final GroupTabsAdapter create(Context ctx, EntityWrapper group, FragmentManager fm) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(group, "group");
            Intrinsics.checkNotNullParameter(fm, "fm");
            PermissionChecker checker = PermissionChecker.instance;
            boolean showUserTab = checker.canUseFunctionFor(group, "showUserTabOnGroup");
            boolean showActivityTab = checker.canUseFunctionFor(group, "showActivityTabOnGroup");
            List result = kotlin.collections.CollectionsKt.listOfNotNull(new Tab[]{showUserTab ? new UsersTab(group.getIntId()) : null, showActivityTab ? new ActivityTab(group) : null});
            GroupTabsAdapter adapter = new GroupTabsAdapter(ctx, fm);
            adapter.setItems(result);
            return adapter;
        }
    }
}
