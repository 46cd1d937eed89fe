/*
 * Keeps a normalized email and, on submit, asks AuthRepository for a magic sign-in link, showing
 * the activity progress bar while the request runs. Submit sends whatever setEmail last stored,
 * which is null before any call or after blank input. The result is observed on the main thread
 * and reported through AlertManager as a success message or an error.
 */
package biz.i20.alridor.auth.email.presenter

import app.tracking.trackReplace
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.util.ViewHelper
import biz.i20.fire_android.base.ViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class EmailLoginPresenter(viewState: MagicLinkFragment, private val authInteractor : AuthRepository)
    : ViewPresenter<MagicLinkFragment>(viewState, viewState) {

    private var email : String? = null
    fun setEmail(email : CharSequence){
        val trimmed = email.toString().trim()
        if(trimmed.isNullOrBlank()){
            this.email = null
            return
        }
        this.email = trimmed.toLowerCase()
    }

    fun submit(){
        sendAuthRequest()
    }

    private fun sendAuthRequest(){
        viewState.openSettings()
        ViewHelper.showActivityProgressBar()
        authInteractor.sendMagicLink(email)
            .observeOn(AndroidSchedulers.mainThread()).doFinally(LoginDoneAction)
            .subscribe({ showCheckEmailMessage() }, ::onAuthError)
            .trackReplace("REQUEST_AUTH", this)
    }

    /**
     * doFinally hides the progress bar after success, after error and after disposal.
     */
    object LoginDoneAction: io.reactivex.functions.Action {
        override fun run() {
            ViewHelper.hideProgressBar()
        }
    }

    private fun onAuthError(e : Throwable){
        Timber.e(e)
        AlertManager.INSTANCE.showError(e)
    }

    private fun showCheckEmailMessage(){
        AlertManager.INSTANCE.showSuccess(R.string.check_email_for_auth_link)
    }
}
