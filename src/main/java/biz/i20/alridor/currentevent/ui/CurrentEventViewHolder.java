/*
 * Binds a CurrentEventVm into its row. The event wrapper goes to the binding's item variable,
 * while the event name, place name and speaker name are set directly as text. A missing place or
 * speaker gives an empty string, and the badge is taken out of the layout with GONE instead of
 * being left as blank space.
 */
package biz.i20.alridor.currentevent.ui;

import android.view.View;

import biz.i20.alridor.binding.ItemCurrentEventBinding;
import biz.i20.alridor.currentevents.CurrentEventVm;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.fire_android.adapter.BindingViewHolder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Row of one current broadcast: the event's name, its place and its speaker, with the on-air badge
 * shown while the broadcast runs.
 */
public final class CurrentEventViewHolder extends BindingViewHolder<CurrentEventVm, ItemCurrentEventBinding> {

    public CurrentEventViewHolder(ItemCurrentEventBinding binding, CompositeDisposable compositeDisposable) {
        super(binding);
    }

    @Override
    public void bind(CurrentEventVm data) {
        super.bind(data);
        ItemCurrentEventBinding binding = getBinding();
        binding.setItem(data.getEvent());
        binding.eventName.setText(data.getEvent().getString("name"));
        EntityWrapper place = data.getPlace();
        binding.subtitleText.setText(place != null ? place.getString("name") : "");
        EntityWrapper user = data.getUser();
        binding.userName.setText(user != null ? NameFormatter.INSTANCE.getFullName(user, null) : "");
        binding.switchView.getRoot().setVisibility(data.isOnAirVisible() ? View.VISIBLE : View.GONE);
        // Applies the pending item binding at once, so the row is complete before it is measured
        // or drawn.
        binding.executePendingBindings();
    }
}
