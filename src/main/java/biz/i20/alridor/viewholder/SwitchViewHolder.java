package biz.i20.alridor.viewholder;

import androidx.databinding.ObservableBoolean;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ItemProgressBinding;

import kotlin.Unit;

/**
 * Holder of a row whose container shows while its switch is on (the endless-list progress row):
 * the layout reads progressState through the viewModel variable.
 */
public final class SwitchViewHolder extends BindingViewHolder<Unit, ItemProgressBinding> {
    private final ObservableBoolean progressState = new ObservableBoolean(false);

    public SwitchViewHolder(ItemProgressBinding binding) {
        super(binding);
        binding.setViewModel(this);
    }

    public final ObservableBoolean getProgressState() {
        return progressState;
    }

    public final void setSwitchState(boolean on) {
        progressState.set(on);
    }
}
