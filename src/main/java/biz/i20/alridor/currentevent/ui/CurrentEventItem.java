/*
 * A list adapter item for one current event. It is built from a CurrentEventState whose event must
 * be present, and that event becomes its BaseAdapter model. It reports item_current_event as its
 * layout. The view holders it creates all receive the item's single CompositeDisposable, and the
 * state is kept so callers can read it back.
 */
package biz.i20.alridor.currentevent.ui;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemCurrentEventBinding;
import biz.i20.alridor.currentevents.CurrentEventVm;
import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.fire_android.adapter.BaseAdapter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentEventItem extends BaseAdapter<CurrentEventVm, CurrentEventViewHolder> {
    private final CompositeDisposable compositeDisposable;
    private final CurrentEventState currentEvent;
    private final int layoutId = LayoutIds.item_current_event;

    public CurrentEventItem(CurrentEventState currentEvent, CompositeDisposable compositeDisposable) {
        // The static helper runs before super(), so a null state, or a state with no event, fails
        // here before it reaches BaseAdapter.
        super(requireCurrentEventVm(currentEvent));
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        this.currentEvent = currentEvent;
        // Every holder that createHolder builds is given this one disposable container.
        this.compositeDisposable = compositeDisposable;
    }

    // Checks the argument and its event before they are handed to the super constructor.
    private static CurrentEventVm requireCurrentEventVm(CurrentEventState currentEvent) {
        Intrinsics.checkNotNullParameter(currentEvent, "currentEvent");
        CurrentEventVm currentEventVm = currentEvent.getCurrentEvent();
        // A state built through the default-argument constructor with mask bit 2 has a null event,
        // and it is rejected here.
        Intrinsics.checkNotNull(currentEventVm);
        return currentEventVm;
    }

    @Override
    protected CurrentEventViewHolder createHolder(ViewDataBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The binding is cast to ItemCurrentEventBinding, so the layout must produce that binding
        // type.
        return new CurrentEventViewHolder((ItemCurrentEventBinding) binding, this.compositeDisposable);
    }

    public final CurrentEventState getCurrentEvent() {
        return this.currentEvent;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}
