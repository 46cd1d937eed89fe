/*
 * Pager adapter over a list of slides: pages reuse each slide's own view, and the adapter fans
 * lifecycle calls and events out to every slide or to one slide by position. Out-of-range
 * positions are tolerated by the lookup helpers but not by instantiateItem.
 */
package biz.i20.alridor.component.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.attach.Event;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ComponentPagerAdapter extends PagerAdapter {

    private final ArrayList<BaseSlide> components = new ArrayList<>();

    public final void setComponents(@NonNull Collection<? extends BaseSlide> viewComponents) {
        // Clears and refills the same list; no change notification is sent from here.
        components.clear();
        components.addAll(viewComponents);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        BaseSlide slide = getComponent(position);
        // getOrNull yields null for a position no longer in the list, so in that case only the
        // view is removed.
        if (slide != null)
            slide.onDestroy();
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return components.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseSlide component = components.get(position);
        View view = component.getOrCreateView(container.getContext(), container);
        container.addView(view);
        component.onViewCreated(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view.equals(obj);
    }

    public final BaseSlide getComponent(int position) {
        return CollectionsKt.getOrNull(components, position);
    }

    public final void destroyAll() {
        // onDestroy is called on every slide, but the slides stay in the list.
        for (BaseSlide c : components) c.onDestroy();
    }

    public void dispatchEvent(@NonNull Event eventObject) {
        for (BaseSlide c : components) c.dispatchEvent(eventObject);
    }

    public final void startAll() {
        for (BaseSlide c : components) c.onResume();
    }

    public final void dispatchEventAt(@NonNull Event eventObject, int position) {
        Component c = getComponent(position);
        // A position with no slide, such as 3 in a list of 3, is skipped silently.
        if (c != null)
            c.dispatchEvent(eventObject);
    }
}
