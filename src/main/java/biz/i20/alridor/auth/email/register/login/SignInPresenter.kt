/*
 * Keeps the login and password typed into the email sign-in screen and authenticates with them
 * through the interactor. On success the view closes, and on failure the error is logged and
 * alerted. The setters trim input and store null for blank fields. After registration the new
 * credentials are copied in and sign-in starts at once.
 */
package biz.i20.alridor.auth.email.register.login

import app.tracking.trackReplace
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.auth.register.dialog.RegistrationDialog.RegistrationRequest
import biz.i20.alridor.util.ViewHelper
import biz.i20.fire_android.base.ViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SignInPresenter(viewState: EmailAuthFragment, private val authInteractor: EmailAuthInteractor) :
    ViewPresenter<EmailAuthView>(
        viewState,
        viewState
    ) {

    /**
     * A single mutable holder shared by the setters, authenticate and onRegistered. goToRegister
     * passes this same instance to the view.
     */
    private val credentials: LoginCredentials = LoginCredentials(null, null)

    private fun onAuthError(e: Throwable) {
        Timber.e(e)
        AlertManager.INSTANCE.showError(e) // Show error
    }

    private fun onAuthorized() {
        viewState.close()
    }

    fun authenticate() {
        viewState.openSettings()
        ViewHelper.showActivityProgressBar()
        // Results arrive on the main thread, so close and the alert touch the UI there. doFinally
        // hides the progress bar after either outcome, and tracking under one key replaces the
        // disposable of any earlier request.
        val disposable: Disposable = authInteractor
            .authenticate(credentials.login, credentials.password)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ViewHelper::hideProgressBar)
            .subscribe(::onAuthorized, ::onAuthError)
        disposable.trackReplace("REQUEST_AUTH", this)
    }

    fun setLogin(login: CharSequence) {
        val login1 = login.toString().trim()
        credentials.login = if (login1.isBlank()) null else login1
    }

    fun goToRegister() {
        viewState.showCredentials(credentials)
    }

    fun onRegistered(registerResult: RegistrationRequest) {
        credentials.login = registerResult.email
        credentials.password = registerResult.password
        authenticate()
    }

    fun setPassword(password: CharSequence) {
        val password1 = password.toString().trim()
        credentials.password = if (password1.isBlank()) null else password1
    }
}
