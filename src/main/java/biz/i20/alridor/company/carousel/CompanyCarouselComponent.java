/*
 * A pager of company cards with a left and a right arrow. loadComponents turns each loaded entity
 * into a CompanyCardComponent. onDataLoaded swaps an empty result for one placeholder card before
 * it hands the slides on. The arrows are refreshed after each data load and after each page
 * switch. inflateBinding stores the binding that updateArrows reads, so it has to run before any
 * refresh.
 */
package biz.i20.alridor.company.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ComponentCompanyCarouselBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CompanyCarouselComponent extends PagerComponent {
    /**
     * Set by inflateBinding and read by updateArrows for the pager and both arrows, so it must be
     * assigned before the first refresh.
     */
    private ComponentCompanyCarouselBinding binding;

    @Override
    protected void switchComponent(BaseSlide component, int position) {
        super.switchComponent(component, position);
        // The arrows are refreshed on every switch, after the base class has handled it.
        updateArrows();
    }

    @Override
    public ViewPager findViewPager(ViewDataBinding pagerBinding) {
        return ((ComponentCompanyCarouselBinding) pagerBinding).pager;
    }

    @Override
    public void onDataLoaded(List<EntityWrapper> entities, Collection<? extends BaseSlide> data) {
        // An empty carousel still shows one placeholder card
        if (data.isEmpty()) {
            // The placeholder wraps a new EntityWrapper that does not come from entities, and
            // entities itself is passed on unchanged.
            data = Collections.singletonList(new CompanyCardComponent(new ViewComponentObject(new EntityWrapper(null, 1, null)), this));
        }
        super.onDataLoaded(entities, data);
        // Refreshes the arrows once the base class has received the slides.
        updateArrows();
    }

    @Override
    public List<BaseSlide> loadComponents(List<EntityWrapper> entities) {
        // Presized to the entity count. It holds one card per entity, in list order, and each card
        // has this carousel as its parent.
        ArrayList<BaseSlide> components = new ArrayList<>(entities.size());
        for (EntityWrapper entity : entities) {
            components.add(new CompanyCardComponent(new ViewComponentObject(entity), this));
        }
        return components;
    }

    @Override
    public ViewDataBinding inflateBinding(Context context, ViewGroup viewGroup) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_company_carousel, viewGroup, false);
        // Kept for updateArrows, and the same instance is returned to the caller.
        this.binding = (ComponentCompanyCarouselBinding) binding;
        return this.binding;
    }

    // Shows each arrow only while there is a page to scroll to in its direction
    private final void updateArrows() {
        ViewPager pager = this.binding.pager;
        PagerAdapter adapter = pager.getAdapter();
        int count = 0;
        if (adapter != null) {
            // When there is no adapter, the page count is zero.
            count = adapter.getCount();
        }
        ViewPager pager2 = this.binding.pager;
        int currentItem = pager2.getCurrentItem();
        ImageView imageView = this.binding.arrowLeft;
        app.ui.text.ViewExtensionsKt.visibleOrGone(imageView, currentItem > 0);
        ImageView imageView2 = this.binding.arrowRight;
        // count + -1 is the last index. With 3 pages, item 0 hides the left arrow and shows the
        // right one, and item 2 shows the left and hides the right. With 0 pages, item 0 hides
        // both.
        app.ui.text.ViewExtensionsKt.visibleOrGone(imageView2, currentItem < count + -1);
    }

    public CompanyCarouselComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }
}
