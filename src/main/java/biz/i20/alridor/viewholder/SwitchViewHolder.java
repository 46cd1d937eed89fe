package biz.i20.alridor.viewholder;

import androidx.databinding.ObservableBoolean;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.LoadingBinding2;

import kotlin.Unit;

/**
 * Holder of a row whose container shows while its switch is on (the endless-list progress row):
 * the layout reads progressState through the viewModel variable.
 */
public final class SwitchViewHolder extends BindingViewHolder<Unit, LoadingBinding2> {
    private final ObservableBoolean progressState = new ObservableBoolean(false);

    public SwitchViewHolder(LoadingBinding2 binding) {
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
