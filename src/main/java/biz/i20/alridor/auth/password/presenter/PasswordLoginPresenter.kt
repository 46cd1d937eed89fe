/*
 * Collects login and password text from LoginFragment and, on submit, validates it and authorizes
 * by credentials through a new AuthorizationRepository built from ZalveroServerInfoStorage. The
 * setters only store the raw text; trimming and checks happen at submit. While the call runs the
 * progress bar is shown. Success invokes the view callback, and a failure is logged and shown
 * through AlertManager.
 */
package biz.i20.alridor.auth.password.presenter

import app.tracking.trackReplace
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.alridor.session.AuthorizationRepository
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.util.ViewHelper
import biz.i20.fire_android.base.ViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber

class PasswordLoginPresenter(vs: LoginFragment) : ViewPresenter<LoginFragment>(vs, vs) {

    private var login : CharSequence = ""
    fun setLogin(login : CharSequence) {
        this.login = login
    }

    private var password : CharSequence = ""
    fun setPassword(password : CharSequence){
        this.password = password
    }

    fun submit(){
        // On failure validateInput has already shown its message to the view, so nothing else
        // runs.
        if(!validateInput()) return
        viewState.openSettings()
        // The login is trimmed but the password is sent exactly as typed, so spaces around a
        // password are kept.
        val login = this.login.toString().trim()
        val password = this.password.toString()
        val authRequest = LoginRequest.byCredentials(login, password)
        ViewHelper.showActivityProgressBar()
        AuthorizationRepository(ZalveroServerInfoStorage.toCondition()).authorize(authRequest)
            .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(LoginDoneAction)
            .subscribe({ viewState.invokeCallback() }, AuthErrorConsumer)
            .trackReplace("REQUEST_AUTH", this)
    }

    private fun validateInput() : Boolean {
        // The login must contain a non-space character, while the password below is only checked
        // for being empty, so a password of spaces passes.
        if(login.toString().isBlank()) {
            viewState.showMessageResource(R.string.component_auth_ng_error_you_should_enter_name)
            return false
        }

        if(password.isEmpty()) {
            viewState.showMessageResource(R.string.component_auth_ng_error_you_should_enter_password)
            return false
        }

        return true
    }

    /**
     * Used with doAfterTerminate, it hides the progress bar after success or error is delivered,
     * but not when the subscription is disposed first.
     */
    object LoginDoneAction : io.reactivex.functions.Action{
        override fun run() {
            ViewHelper.hideProgressBar()
        }
    }

    object AuthErrorConsumer : Consumer<Throwable>{
        override fun accept(t: Throwable) {
            Timber.e(t)
            AlertManager.INSTANCE.showError(t)
        }
    }
}
