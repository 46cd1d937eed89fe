package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

/**
 * States of the live synopsis screen (broadcast SynopsisFragment and its binding): whether a
 * recording runs, and which of the record button's animations shows.
 */
public final class SynopsisState {
    public enum RecordState { CLOSED, REC }

    public enum ButtonState { DISABLED, ACTIVE, PUSHED, IN_COOLDOWN }

    private SynopsisState() {
    }
}
