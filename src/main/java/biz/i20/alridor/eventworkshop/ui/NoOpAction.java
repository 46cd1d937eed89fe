/*
 * An RxJava Action that does nothing, used as the completion callback in WorkshopAction's
 * subscribe.
 */
package biz.i20.alridor.eventworkshop.ui;

final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction instance = new NoOpAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
