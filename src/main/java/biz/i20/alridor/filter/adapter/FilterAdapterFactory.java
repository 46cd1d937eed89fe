/*
 * Builds FastAdapter event hooks that send user actions on filter rows back to the filter sections
 * that handle them. buildAdapters passes the same section list to each private builder. Each
 * builder keeps only the sections of one type and, if there are any, returns a hook. The hook's
 * onBind picks one view from the matching view holder, and its handler forwards the item, or the
 * selected range, to every kept section. Builders with no matching section add nothing. Each hook
 * holds the filtered list made when it was built, so later changes to the source list do not reach
 * it.
 */
package biz.i20.alridor.filter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.checkbox.CheckboxFilter;
import biz.i20.alridor.filter.checkbox.CheckboxItem;
import biz.i20.alridor.filter.checkbox.CheckboxViewHolder;
import biz.i20.alridor.filter.viewmode.item.ViewModeBlock;
import biz.i20.alridor.filter.viewmode.item.ViewModeItem;
import biz.i20.alridor.filter.viewmode.item.ViewModeViewHolder;
import biz.i20.alridor.filter.list.ListFilter;
import biz.i20.alridor.filter.list.ListOptionItem;
import biz.i20.alridor.filter.list.ListViewHolder;
import biz.i20.alridor.filter.nested.NestedOptionItem;
import biz.i20.alridor.filter.nested.NestedOptionViewHolder;
import biz.i20.alridor.filter.nested.NestedOptionViewMode;
import biz.i20.alridor.filter.timeline.TimelineController;
import biz.i20.alridor.filter.timeline.TimelineItem;
import biz.i20.alridor.filter.timeline.TimelineViewHolder;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.CustomEventHook;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FilterAdapterFactory {
    /**
     * The class holds no state, so this one shared instance serves every caller; the constructor
     * is private.
     */
    public final static FilterAdapterFactory INSTANCE = new FilterAdapterFactory();

    private FilterAdapterFactory(){}

    /**
     * Returns a click hook on the button of each ViewModeViewHolder that passes the clicked
     * ViewModeItem to every ViewModeBlock section. Returns null when subModules has no
     * ViewModeBlock.
     */
    private final ClickEventHook<ViewModeItem> createCheckboxAdapter(List<? extends FilterSection> subModules) {
        // filterIsInstance copies the matching sections into a new list, in the order they appear
        // in subModules. The anonymous hook below captures that list.
        final List filters = CollectionsKt.filterIsInstance(subModules, ViewModeBlock.class);
        return !(filters.isEmpty()) ? new ClickEventHook<ViewModeItem>(){
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                // Returns null for any other holder type, so no view from that holder is offered
                // to the hook.
                ViewModeViewHolder viewHolder2 = (viewHolder instanceof ViewModeViewHolder) ? (ViewModeViewHolder) viewHolder : null;

                return viewHolder2 != null ? viewHolder2.getButton() : null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<ViewModeItem> fastAdapter, ViewModeItem item) {
                // Every matching section gets the same item, in list order. The view and position
                // arguments are not used.
                for (Object it : filters) {
                    ((ViewModeBlock)it).onItemClicked(item);
                }
            }
        } : null;
    }

    /**
     * Binds the whole itemView of a CheckboxViewHolder, so a tap anywhere on the row counts. The
     * CheckboxItem is forwarded to each CheckboxFilter's onItemChanged. Returns null when there is
     * no CheckboxFilter.
     */
    private final ClickEventHook<CheckboxItem> createChipAdapter(List<? extends FilterSection> subModules) {
        final List filters = CollectionsKt.filterIsInstance(subModules, CheckboxFilter.class);
        return !(filters.isEmpty()) ? new ClickEventHook<CheckboxItem>(){
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                CheckboxViewHolder viewHolder2 = (viewHolder instanceof CheckboxViewHolder) ? (CheckboxViewHolder) viewHolder : null;
                return viewHolder2 != null ? viewHolder2.itemView : null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<CheckboxItem> fastAdapter, CheckboxItem item) {
                for (Object it : filters) {
                    ((CheckboxFilter)it).onItemChanged(item);
                }
            }
        } : null;
    }

    /**
     * Unlike the checkbox row, only the text view of a ListViewHolder is bound here, so taps
     * elsewhere on the row are not routed. Each ListFilter is notified through onItemChanged.
     */
    private final ClickEventHook<ListOptionItem> createRadioAdapter(List<? extends FilterSection> subModules) {
        final List filters = CollectionsKt.filterIsInstance(subModules, ListFilter.class);
        return !(filters.isEmpty()) ? new ClickEventHook<ListOptionItem>(){
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                ListViewHolder viewHolder2 = (viewHolder instanceof ListViewHolder) ? (ListViewHolder) viewHolder : null;
                return viewHolder2 != null ? viewHolder2.getTextView() : null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<ListOptionItem> fastAdapter, ListOptionItem item) {
                for (Object it : filters) {
                    ((ListFilter)it).onItemChanged(item);
                }
            }
        } : null;
    }

    // One hook for the expand view and one for the select view of each nested option.
    private final List<ClickEventHook<NestedOptionItem>> createButtonAdapters(List<? extends FilterSection> subModules) {
        // Both hooks below share this one filtered list. A section therefore receives both
        // expansion and selection toggles.
        final List filters = CollectionsKt.filterIsInstance(subModules, NestedOptionViewMode.class);
        if (!(filters.isEmpty())) {
            return CollectionsKt.listOf(new ClickEventHook<NestedOptionItem>() {
                @Override
                public View onBind(RecyclerView.ViewHolder viewHolder) {
                    NestedOptionViewHolder viewHolder2 = (viewHolder instanceof NestedOptionViewHolder) ? (NestedOptionViewHolder) viewHolder : null;

                    // The arrow view drives toggleExpansion.
                    return viewHolder2 != null ? viewHolder2.getArrow() : null;
                }

                @Override
                public void onClick(View v, int position, FastAdapter<NestedOptionItem> fastAdapter, NestedOptionItem item) {
                    for (Object it : filters) {
                        ((NestedOptionViewMode)it).toggleExpansion(item);
                    }
                }
            }, new ClickEventHook<NestedOptionItem>() {
                @Override
                public View onBind(RecyclerView.ViewHolder viewHolder) {
                    NestedOptionViewHolder viewHolder2 = (viewHolder instanceof NestedOptionViewHolder) ? (NestedOptionViewHolder) viewHolder : null;

                    // The checkbox view drives toggleSelection, separately from expansion.
                    return viewHolder2 != null ? viewHolder2.getCheckBox() : null;
                }

                @Override
                public void onClick(View v, int position, FastAdapter<NestedOptionItem> fastAdapter, NestedOptionItem item) {
                    for (Object it : filters) {
                        ((NestedOptionViewMode)it).toggleSelection(item);
                    }
                }
            });
        } else {
            // Returns an empty list rather than null, so buildAdapters can concatenate the result
            // directly.
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Uses CustomEventHook instead of a click hook because the range bar reports drag changes, not
     * clicks. attachEvent adds a listener to the view that onBind returns. Returns null when there
     * is no TimelineController.
     */
    private final EventHook<TimelineItem> createRangeBarAdapter(List<? extends FilterSection> subModules) {
        final List filters = CollectionsKt.filterIsInstance(subModules, TimelineController.class);
        if (!(filters.isEmpty())) {
            return new CustomEventHook<TimelineItem>() {
                @Override
                public View onBind(RecyclerView.ViewHolder viewHolder) {
                    TimelineViewHolder viewHolder2 = (viewHolder instanceof TimelineViewHolder) ? (TimelineViewHolder) viewHolder : null;

                    return viewHolder2 != null ? viewHolder2.getRangeBar() : null;
                }

                @Override
                public void attachEvent(View view, RecyclerView.ViewHolder viewHolder) {
                    // Only a ZalveroRangeBar gets a listener; any other bound view is left
                    // untouched.
                    ZalveroRangeBar zalveroRangeBar = view instanceof ZalveroRangeBar ? (ZalveroRangeBar)view : null;
                    if (zalveroRangeBar != null) {
                        zalveroRangeBar.setOnRangeBarChangeListener(new ZalveroRangeBar.OnRangeBarChangeListener() {
                            @Override
                            public final void onRangeChanged(ZalveroRangeBar bar, ZalveroRangeBar.RangeBarEvent event) {
                                // The start and end are read once per event, and the same pair is
                                // then passed to each TimelineController's setRange.
                                int start = event.getStart();
                                int end = event.getEnd();
                                for (Object it : filters) {
                                    ((TimelineController)it).setRange(start, end);
                                }
                            }
                        });
                    }
                }
            };
        } else {
            // The null is dropped by listOfNotNull in buildAdapters.
            return null;
        }
    }

    /**
     * The result is in a fixed order: checkbox, view-mode, list and range-bar hooks, each only if
     * present, followed by the nested arrow and checkbox hooks. Example: sections holding only a
     * ListFilter and a NestedOptionViewMode give three hooks: list, arrow, checkbox. An empty
     * input gives an empty list.
     */
    public final List<EventHook<?>> buildAdapters(List<? extends FilterSection> subModules) {
        return CollectionsKt.plus(CollectionsKt.listOfNotNull(this.createChipAdapter(subModules), this.createCheckboxAdapter(subModules), this.createRadioAdapter(subModules), this.createRangeBarAdapter(subModules)), this.createButtonAdapters(subModules));
    }
}
