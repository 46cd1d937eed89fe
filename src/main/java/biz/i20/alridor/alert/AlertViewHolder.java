/*
 * A view holder that owns its own AlertController and AlertDelegate. attach and detach toggle the
 * progress bar through the controller, and each showError overload passes straight to the
 * delegate, which reaches the shared AlertManager.
 */
package biz.i20.alridor.alert;

import android.view.View;

import app.ui.base.BaseViewHolder;

public class AlertViewHolder extends BaseViewHolder implements SubscriptionOwner {

    private final AlertDelegate delegate = new AlertDelegate();
    private final AlertController controller = new AlertController();

    public AlertViewHolder(View root) {
        super(root);
    }

    public void attach() {
        controller.attach();
    }

    public void detach() {
        controller.detach();
    }

    @Override
    public void showError(CharSequence message, String tag) {
        delegate.showError(message, tag);
    }

    @Override
    public void showError(Throwable error, String tag) {
        delegate.showError(error, tag);
    }

    @Override
    public void showError(int resId, String tag) {
        delegate.showError(resId, tag);
    }
}
