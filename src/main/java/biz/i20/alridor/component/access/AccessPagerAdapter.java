/*
 * Supplies the two pages of the access tabs. Titles are resolved from string resources in the
 * constructor and kept as sections, which fix the page count and labels. Page content is chosen
 * separately by position: page 0 gets the course template and every other position gets the video
 * template. Each instantiation asks the screen factory registry for a fresh component, adds its
 * view to the pager and returns the view itself as the page key.
 */
package biz.i20.alridor.component.access;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import biz.alridor.ids.R;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AccessPagerAdapter extends PagerAdapter {

    @NotNull
    private final Component parentComponent;
    @NotNull
    private List<AccessSection> sections;

    public AccessPagerAdapter(@NotNull Component parentComponent) {
        super();
        this.parentComponent = parentComponent;
        this.sections = new ArrayList<>();
        // Needs the parent's current activity at construction time to read strings; the titles do
        // not change afterwards.
        Resources res = parentComponent.getCurrentActivity().getResources();
        List<Integer> titleIds = CollectionsKt.listOf(new Integer[]{R.string.course, R.string.video});

        // resource id -> title
        ArrayList<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleIds, 10));
        for (Integer titleId : titleIds) {
            titles.add(res.getString(titleId));
        }

        // title -> section
        ArrayList<AccessSection> sectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titles, 10));
        for (String title : titles) {
            sectionList.add(new AccessSection(title));
        }

        this.setSections(sectionList);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object view) {
        // Only detaches the view; the component created for this page is not kept by the adapter.
        container.removeView((View)view);
    }

    @Override
    public int getCount() {
        return this.sections.size();
    }

    @NotNull
    @Override
    public CharSequence getPageTitle(int position) {
        AccessSection section = this.sections.get(position);
        return (CharSequence)section.getTitle();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Component component = this.componentAt(position);
        View view = component.getOrCreateView(container.getContext(), container);
        container.addView(view);
        component.onViewCreated(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // instantiateItem returns the page view as its key, so the view is compared with itself.
        return Intrinsics.areEqual(view, object);
    }

    public final Component componentAt(int position) {
        return ScreenFactoryRegistry.instance.create(this.accessAt(position), this.parentComponent);
    }

    public final ViewComponentObject accessAt(int position) {
        // This order must match the title ids above: position 0 is the course tab, and position 1
        // (or any other) is the video tab.
        String template = "accessVideo";
        if (position == 0)
            template = "accessCourse";

        return ScreenBuilder.createComponent(template);
    }

    public final void setSections(@NotNull List<AccessSection> data) {
        this.sections = data;
        this.notifyDataSetChanged();
    }

}
