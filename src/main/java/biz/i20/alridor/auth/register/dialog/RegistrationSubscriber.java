/*
 * Runs when the registration Single is subscribed: it ties the dialog's lifetime to the
 * subscription and then shows the dialog. A successful form submit reaches the subscriber through
 * SuccessForwarder, a user cancel becomes an error through CancelListener, and disposing the
 * subscription cancels the dialog. Each subscribe call replaces the form controller and cancel
 * listener on the same dialog it was built with.
 */
package biz.i20.alridor.auth.register.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.binding.ComponentZalveroAuthRegistrationDialogBinding;
import biz.i20.alridor.auth.register.dialog.RegistrationDialog.RegistrationRequest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

final class RegistrationSubscriber<T> implements SingleOnSubscribe<RegistrationRequest> {
    final Activity activity;
    final AlertDialog dialog;
    final ComponentZalveroAuthRegistrationDialogBinding formBinding;
    final boolean skipPassword;
    final app.tracking.Trackable trackable;

    RegistrationSubscriber(AlertDialog dialog, app.tracking.Trackable trackable, Activity activity, ComponentZalveroAuthRegistrationDialogBinding loginFormBinding3, boolean skipPassword) {
        this.dialog = dialog;
        this.trackable = trackable;
        this.activity = activity;
        this.formBinding = loginFormBinding3;
        this.skipPassword = skipPassword;
    }

    @Override
    public final void subscribe(SingleEmitter<RegistrationRequest> source) {
        // Set before anything is shown, so disposing the subscription at any later point cancels
        // the dialog.
        source.setCancellable(new Cancellable() {
            @Override
            public final void cancel() {
                RegistrationSubscriber.this.dialog.cancel();
            }
        });
        // The controller gets SuccessForwarder as its success callback, so any request it passes
        // there completes the Single with that request.
        this.formBinding.setForm(new RegisterDialogController(new SuccessForwarder(source), this.activity, this.formBinding, this.dialog, this.trackable, this.skipPassword));
        // Registered before show() so a cancel that happens while the dialog is visible reaches
        // this emitter as an error.
        this.dialog.setOnCancelListener(new CancelListener(source));
        this.dialog.show();
    }
}
