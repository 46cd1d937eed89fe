/*
 * Turns a list of entities into tabbed pages. Each entity becomes either a playlist page or a URL
 * page. The pages feed a FirePagerAdapter that is set on the view's ViewPager, and the view's
 * TabLayout is linked to that pager. proceedDataFlowChain reads the view that createView inflates,
 * so createView must have run first. After wiring the pager, it passes the same entities on to the
 * base class chain.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class FireEventsPage extends CollectionFlowComponent {
    public FireEventsPage(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override protected io.reactivex.Completable proceedDataFlowChain(@NonNull List<EntityWrapper> entities) {
        List<FirePage> pages = new ArrayList<>(entities.size());
        for (EntityWrapper entity : entities) {
            String name = entity.getString("name");
            FirePage page;
            // An entity with a "playlist" param becomes a PlaylistFirePage keyed by its integer
            // id. Any other entity becomes a UrlFirePage built from its category string. Either
            // way, the entity's name becomes the tab title.
            if (entity.hasParam("playlist"))
                page = new PlaylistFirePage(entity.getInt("playlist"), name);
            else
                page = new UrlFirePage(StringsKt.replace(entity.getString("category"), "^/", "", false), name);
            pages.add(page);
        }
        // The adapter's fragments are managed by the current activity's support fragment manager.
        FragmentManager fragmentManager = getCurrentActivity().getSupportFragmentManager();
        FirePagerAdapter pagerAdapter = FirePagerAdapter.Companion.create(pages, fragmentManager);

        View root = getViewOrNull();
        assert root != null;
        ViewPager pager = root.findViewById(ViewIds.pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = root.findViewById(ViewIds.tabs);
        tabLayout.setupWithViewPager(root.findViewById(ViewIds.pager));
        // tabs are only shown when there is more than one page
        ViewExtensionsKt.setVisibleOrGone(tabLayout, pages.size() > 1);
        return super.proceedDataFlowChain(entities);
    }

    @Override public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(LayoutIds.component_fireto_events, parent, false);
    }
}
