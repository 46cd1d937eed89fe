/*
 * Runnable doing nothing, used as the completion callback of ViewPresenter's applyDefault.
 */
package biz.i20.fire_android.base;

final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
