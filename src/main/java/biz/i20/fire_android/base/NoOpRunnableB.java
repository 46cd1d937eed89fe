/*
 * Runnable doing nothing, passed as the completion callback by ViewPresenter's applyResult.
 */
package biz.i20.fire_android.base;

final class NoOpRunnableB implements Runnable {
    public static final NoOpRunnableB instance = new NoOpRunnableB();

    NoOpRunnableB() {
    }

    @Override
    public final void run() {
    }
}
