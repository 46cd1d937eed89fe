/*
 * Section screen with a header area above a tabbed pager. The section schedule is wrapped from the
 * entity during construction, and the pager adapter is built right then from the current activity
 * and its support FragmentManager, so the tab fragments exist before any view does. onViewCreated
 * links the TabLayout to the ViewPager, sets the adapter, and attaches the header, vote status and
 * entity options parts to the inner content container.
 */
package biz.i20.alridor.section.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.ui.header.partial.SectionHeaderHolder;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Schedule;

import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class SectionTabsComponent extends VotePresenter {
    /**
     * Field initializers run after the superclass constructor, so getEntity() is already usable
     * here and sectionStore is set before the constructor body reads it.
     */
    private final Schedule sectionStore = new Schedule(getEntity());
    private final SectionTabsAdapter pagerAdapter;

    public SectionTabsComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        SectionTabsAdapter.Factory factory = SectionTabsAdapter.Companion;
        ScreenActivity activity = getCurrentActivity();
        // A current activity is needed at construction; its support FragmentManager is passed on
        // to the adapter's base class for the tab fragments.
        FragmentManager fragmentManager = getCurrentActivity().getSupportFragmentManager();
        pagerAdapter = factory.create(sectionStore, activity, fragmentManager);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ((TabLayout) v.findViewById(R.id.tabs)).setupWithViewPager((ViewPager) v.findViewById(R.id.pager));
        ViewPager vx = (ViewPager) v.findViewById(R.id.pager);
        vx.setAdapter(pagerAdapter);
        // Parts are attached in this order; unlike in SectionInfoComponent, the attach results are
        // ignored and no gap view is managed.
        AbstractPart[] partArray = new AbstractPart[]{
                new SectionHeaderHolder(this),
                getVoteStatusFactory(),
                getEntityOptionsPart(),
        };
        Iterable parts = CollectionsKt.listOf(partArray);
        Iterator iterator = parts.iterator();

        while (iterator.hasNext()) {
            AbstractPart it = (AbstractPart) iterator.next();
            LinearLayout content = (LinearLayout) v.findViewById(R.id.inner_content);
            it.attach(content);
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(R.layout.component_section_entity, parent, false);
    }
}
