package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import biz.i20.alridor.observable.ObservableString;

/**
 * Model of the synopsis recording panel (component_synopsis_create): labels, loading and
 * visibility flags, recording progress and the recording state that a tap on the panel toggles.
 */
public class CreateSynopsisViewModel {
    public enum State { CLOSED, REC }

    public final ObservableString heartLabel = new ObservableString();
    public final ObservableString likeCount = new ObservableString();
    public final ObservableString subtitle = new ObservableString();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableField<State> state = new ObservableField<>(State.CLOSED);
    public final ObservableInt progress = new ObservableInt();

    /** A tap starts recording when closed and stops it while recording. */
    public void onClick() {
        state.set(state.get() == State.REC ? State.CLOSED : State.REC);
    }
}
