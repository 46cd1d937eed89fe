/*
 * Pager adapter over a list of ComponentTab items: each position's title and page fragment come
 * from the tab at that position, and events are broadcast to the tabs that hold a ready fragment.
 */
package biz.i20.alridor.r.d.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.componentdsl.ListPagerAdapter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;

/**
 * An Adapter to display [ComponentTab] values
 * @see ListPagerAdapter
 */
public abstract class ComponentPagerAdapter extends ListPagerAdapter<ComponentTab> {
    public ComponentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemAt(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // Goes through resolveFragment, so a tab with neither a fragment nor a creator makes this
        // call throw.
        return getItemAt(position).resolveFragment();
    }

    public void dispatchEvent(Event eventObject) {
        // Only tabs built with a ready fragment receive the event; tabs that get theirs from a
        // creator return null from getFragment and are skipped.
        for (ComponentTab tab : getItems()) {
            ScreenFragment screen = tab.getFragment();
            if (screen != null) screen.handleEvent(eventObject);
        }
    }
}
