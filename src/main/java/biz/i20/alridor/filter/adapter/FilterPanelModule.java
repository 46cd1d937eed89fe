/*
 * Holds the filter sections and drives the filter panel's two actions. createViewHolder builds a
 * FilterView over the same section list and binds its clear and apply buttons to static
 * dispatchers. Clear resets each section in place. Apply converts all sections through
 * FilterConverter and passes the resulting filters to the callback given at construction.
 */
package biz.i20.alridor.filter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.data.database.filter.Filter;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FilterPanelModule extends DisplayItem<String, FilterView> {
    private final List<FilterSection> subModules;
    /**
     * Receives the converted list on apply; FilterModule passes a callback that commits it.
     */
    private final Function1<List<? extends Filter>, Unit> onFiltersPrepared;

    public FilterPanelModule(List<? extends FilterSection> subModules, Function1<? super List<? extends Filter>, Unit> onFiltersPrepared) {
        super();
        // The list is kept as passed, so the view and the conversion read the same section
        // objects.
        this.subModules = (List<FilterSection>) subModules;
        this.onFiltersPrepared = (Function1<List<? extends Filter>, Unit>) (Function1) onFiltersPrepared;
    }

    private final void applyFilters() {
        List<Filter> filters = FilterConverter.INSTANCE.convert(this.subModules);
        this.onFiltersPrepared.invoke(filters);
    }

    /**
     * Only section state changes here; nothing reaches the callback until apply is pressed.
     */
    private final void clearFilters() {
        Iterator<FilterSection> iterator = this.subModules.iterator();
        while (iterator.hasNext()) {
            iterator.next().reset();
        }
    }

    @Override
    protected FilterView createViewHolder(Context ctx, ViewGroup parent) {
        // Each button listener is a reference that calls the matching static dispatcher on this
        // module.
        FilterView factory = FilterView.FACTORY.create(ctx, parent, this.subModules);
        final class ClearClickReference extends FunctionReferenceImpl implements Function0 {
            ClearClickReference(FilterPanelModule module) {
                super(0, module, FilterPanelModule.class, "onClearClick", "onClearClick()V", 0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                FilterPanelModule.dispatchClear((FilterPanelModule) this.receiver);
            }
        }
        factory.setOnClearListener(new ClearClickReference(this));
        final class ApplyClickReference extends FunctionReferenceImpl implements Function0 {
            ApplyClickReference(FilterPanelModule module) {
                super(0, module, FilterPanelModule.class, "onApplyClick", "onApplyClick()V", 0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                FilterPanelModule.dispatchApply((FilterPanelModule) this.receiver);
            }
        }
        factory.setOnApplyListener(new ApplyClickReference(this));
        return factory;
    }

    public static final void dispatchClear(FilterPanelModule module) {
        module.clearFilters();
    }

    public static final void dispatchApply(FilterPanelModule module) {
        module.applyFilters();
    }
}
