package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

/**
 * The record button of the live synopsis screen; its state picks which of its animations shows.
 */
public final class CreateSynopsisButton {
    public enum State { DISABLED, ACTIVE, PUSHED, IN_COOLDOWN }

    private CreateSynopsisButton() {
    }
}
