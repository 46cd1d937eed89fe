/*
 * Shows a pager of slides, or a text message when there are no entities, on top of the
 * PagerComponent base. inflateBinding must run first: it stores the binding, sets up the ViewPager
 * and fills in the empty-content text, and the developer-info area is visible only when the
 * setting is on. proceedDataFlowChain switches between the pager and the message before handing
 * the entities to the base chain. A "notesIsUpdated" event goes only to the current page, while
 * other events take the base route. onStart adds a cached-entity load for the current slide.
 */
package biz.i20.alridor.slider2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.binding.ComponentSliderBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.Completable;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComponentSlider extends PagerComponent {

    /**
     * Null until inflateBinding runs, so every use in proceedDataFlowChain checks it before
     * touching views.
     */
    private ComponentSliderBinding binding;

    public ComponentSlider(PageViewModel<?, ?> entity, Component parentComponent) {
        super(entity, parentComponent);
    }

    @NotNull
    @Override
    protected Completable proceedDataFlowChain(@NotNull List<EntityWrapper> entities) {
        // With no entities the pager is hidden and the gap text is shown.
        // Both branches pass the same list on to the superclass chain.
        if (entities.isEmpty()) {
            // In the empty case the adapter is not set on the binding, so the layout keeps
            // whatever adapter it already had.
            ComponentSliderBinding pagerBinding2 = this.binding;
            if (pagerBinding2 != null) {
                ViewGroup viewGroup = pagerBinding2.componentSliderViewPager;
                if (viewGroup != null)
                    viewGroup.setVisibility(View.GONE);
                if (pagerBinding2.gap != null)
                    pagerBinding2.gap.setVisibility(View.VISIBLE);
            }

        } else {
            {
                ComponentSliderBinding pagerBinding2 = this.binding;
                if (pagerBinding2 != null) {
                    TextView textView = pagerBinding2.gap;
                    if (textView != null)
                        textView.setVisibility(View.GONE);
                    if (pagerBinding2.componentSliderViewPager != null)
                        pagerBinding2.componentSliderViewPager.setVisibility(View.VISIBLE);
                }
                // The binding is read again, so a binding assigned between the two blocks is still
                // the one given the adapter.
                ComponentSliderBinding pagerBinding22 = this.binding;
                if (pagerBinding22 != null)
                    pagerBinding22.setAdapter(getPagerAdapter());
            }

            return super.proceedDataFlowChain(entities);
        }

        return super.proceedDataFlowChain(entities);
    }

    @Override
    public void dispatchEvent(@NotNull Event eventObject) {
        String eventType = eventObject.getEventType();
        // Only the page at the current position gets this event, and super.dispatchEvent is
        // skipped, so the other pages and the base component never see it.
        if (eventType.equals("notesIsUpdated"))
            refreshCurrentComponent(eventObject);
        else
            super.dispatchEvent(eventObject);
    }

    @NotNull
    @Override
    public ViewDataBinding inflateBinding(@NotNull Context context, @Nullable ViewGroup parent) {
        // Inflates without attaching to the parent, so the parent only supplies layout parameters
        // and the caller adds the returned root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context), R.layout.component_slider, parent, false);

        ComponentSlider componentSlider = this;
        componentSlider.binding = (ComponentSliderBinding) binding;

        ViewPager viewPager = componentSlider.binding.componentSliderViewPager;
        // Sets the gap between neighbouring pages from the slider_margin dimension resource.
        viewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.slider_margin));
        ViewPager viewPager2 = componentSlider.binding.componentSliderViewPager;
        // Keeps up to two pages on each side of the current one alive, so a swipe one or two pages
        // away does not rebuild a slide.
        viewPager2.setOffscreenPageLimit(2);
        // A blank "emptyContentMessage" falls back to the closed_data_message string resource.
        String string = getComponentObject().getString("emptyContentMessage");
        if (StringsKt.isBlank(string))
            string = context.getString(R.string.closed_data_message);
        TextView textView = componentSlider.binding.gap;
        textView.setText(string);

        // Reads the developer-info flag once at inflation, so changing the setting later does not
        // show or hide the container.
        boolean visibleOrGone = SettingsManager.Companion.getInstance().isShowDeveloperInfo();
        RelativeLayout relativeLayout = componentSlider.binding.componentSliderContainerDeveloperInfo;
        ViewExtensionsKt.setVisibleOrGone(relativeLayout, visibleOrGone);

        // Tapping the developer-info container opens a fixed website through AppUtils, using the
        // component's current activity.
        componentSlider.binding.componentSliderContainerDeveloperInfo.setOnClickListener(
                view -> AppUtils.INSTANCE.openWebsite(componentSlider.getCurrentActivity(), "http://vendor.example")
        );

        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which has already started the current slide and rechecked
        // auto-scroll. The cached entity is then loaded only if a slide has been selected.
        EntityScreen entityScreen = getCurrentComponent();
        if (entityScreen != null) {
            entityScreen.loadCachedEntity();
        }
    }

    @Override
    public ViewPager findViewPager(@NotNull ViewDataBinding binding) {
        // The binding must be the ComponentSliderBinding produced by inflateBinding. Any other type throws
        // ClassCastException.
        return ((ComponentSliderBinding) binding).componentSliderViewPager;
    }
}
