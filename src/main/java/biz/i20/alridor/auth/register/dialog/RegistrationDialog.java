/*
 * Builds a registration dialog from a data-bound layout and returns it as a lazily started RxJava
 * Single that emits the entered request. show only inflates the view and creates the dialog.
 * Nothing appears until the Single is subscribed; then RegistrationSubscriber sets up the form
 * controller and cancel handling and shows the dialog. A request is one of two nested variants
 * that share an email and a password.
 */
package biz.i20.alridor.auth.register.dialog;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentZalveroAuthRegistrationDialogBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.util.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegistrationDialog {
    public static final Companion companion = new Companion(null);

    /**
     * Holds the email and password common to both nested request variants; the public marker
     * constructor only forwards to the private one.
     */
    public static abstract class RegistrationRequest {
        private final String email;
        private final String password;

        private RegistrationRequest(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public RegistrationRequest(String email, String password, DefaultConstructorMarker marker) {
            this(email, password);
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        public static final class RegistrationInput extends RegistrationRequest {
            public RegistrationInput(String email, String password) {
                super(email, password, null);
            }
        }

        public static final class RegistrationResult extends RegistrationRequest {
            public RegistrationResult(String email, String password, AuthResponse authResponse) {
                super(email, password, null);
            }
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new dialog and binding. Subscribing twice to the returned Single
         * would reuse that one dialog, because the same subscriber object holds it.
         */
        public final Single<RegistrationRequest> show(Activity activity, app.tracking.Trackable trackable, boolean skipPassword) {
            AlertDialog.Builder createBaseDialog = Dialogs.INSTANCE.createBaseDialog(activity);
            // Inflated with no parent because the dialog, not a view group, hosts the layout.
            ViewDataBinding inflated = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(activity), LayoutIds.component_zalvero_auth_registration_dialog, null, false);
            ComponentZalveroAuthRegistrationDialogBinding loginFormBinding3 = (ComponentZalveroAuthRegistrationDialogBinding) inflated;
            createBaseDialog.setView(loginFormBinding3.getRoot());
            // The dialog is created but not shown here; showing waits for subscription.
            AlertDialog dialog = createBaseDialog.create();
            Window window = dialog.getWindow();
            if (window != null) {
                // Resize the dialog when the soft keyboard is shown.
                window.setSoftInputMode(16);
            }
            // Single.create defers the work until subscription; that subscription's emitter then
            // receives either the request or the cancel error.
            Single<RegistrationRequest> single = Single.create(new RegistrationSubscriber<>(dialog, trackable, activity, loginFormBinding3, skipPassword));
            return single;
        }
    }
}
