/*
 * Runs a two-step email registration: the user enters an email and requests a code, then enters
 * the code and submits it. Text changes are passed to the interactor as the user types, so send
 * and submit take no arguments and use the last values typed. Each network call shows progress and
 * hides it when done. Validation errors go to the current step and any other error goes to the
 * holder. Subscriptions are registered with the adapter's disposables. The companion builds an
 * instance with a new verifier and agreements controller.
 */
package biz.i20.alridor.auth.register

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import biz.i20.alridor.alert.AlertItemAdapter
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.auth.agreement.model.AgreementsController
import biz.i20.alridor.auth.email.register.HintTextBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EmailRegisterPresenter(
    private val activity: Activity,
    private val interactor: EmailVerifier,
    private val agreementsModule: AgreementsController,
    private val authTopAndBottomText: HintTextBinder,
    private var emailAddress: String?
) : AlertItemAdapter<EmailCodeAuthHolder>(EmailCodeAuthHolder.FACTORY) {

    /**
     * Connects the agreements controller to the email step's agreements view before a send can
     * call isValid, and starts on the email step.
     */
    override fun createHolder(ctx: Context, parent: ViewGroup?): EmailCodeAuthHolder {
        val inflater = super.createHolder(ctx, parent)
        this.agreementsModule.setView(inflater.emailStep.agreements)
        inflater.showEmailStep()
        return inflater
    }

    override fun onViewSet(v: EmailCodeAuthHolder) {
        super.onViewSet(v)
        v.emailStep.setOnTextChanged(::onEmailInputChanged)
        v.emailStep.setOnSendClick(::onSendClick)

        // code step listeners
        v.codeStep.setOnCodeChanged(::onCodeInputChanged)
        v.codeStep.setOnRegister(::onRegisterClick)
        v.codeStep.setOnResend(::onResendClick)
        v.codeStep.setOnChangeEmail(::onChangeEmailClick)
        v.applyTopAndBottomText(this.authTopAndBottomText)
        v.showContactAdmin(activity, emailAddress)
    }

    private fun onResendClick() {
        // Resend uses the send path, so the same agreements check applies, and a successful resend
        // shows the code step again.
        onSendClick()
    }

    private fun onChangeEmailClick() {
        requireView().showEmailStep()
    }

    private fun onRegisterSuccess() {
    }

    private fun onEmailInputChanged(text: CharSequence?) {
        interactor.setEmail(text?.toString()?.trim() ?: "")
    }

    private fun onCodeInputChanged(text: CharSequence?) {
        interactor.setCode(text?.toString()?.trim() ?: "")
    }

    private fun showCodeEntry() {
        requireView().showCodeStep()
    }

    private fun onSendCodeError(e: Throwable) {
        val view = requireView()
        // A ValidationException appears on the email step itself, and any other error goes to the
        // holder's general error display.
        if (e is ValidationException) {
            view.emailStep.showError(e)
        } else view.showError(e)
    }

    private fun onRegisterByCodeError(e: Throwable) {
        val view = requireView()
        if (e is ValidationException) {
            view.codeStep.showError(e)
        } else view.showError(e)
    }

    private fun onRegisterClick() {
        requireView().codeStep.clearError()
        requireView().showProgress()
        val update: Disposable = interactor.submitCode()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { requireView().hideProgress() }
            .subscribe({ onRegisterSuccess() }, ::onRegisterByCodeError)
        addDisposable(update)
    }

    private fun onSendClick() {
        // When the agreements are not valid this returns silently: no progress shows, no request
        // is sent, and any earlier email error stays visible.
        if (!agreementsModule.isValid()) return  // Haven't agreed
        requireView().emailStep.clearError()
        requireView().showProgress()
        val update = interactor.requestVerification()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { requireView().hideProgress() }
            .subscribe(
                { showCodeEntry() },
                ::onSendCodeError
            )
        addDisposable(update)
    }

    companion object Factory {
        fun create(
            activity: Activity,
            emailAddress: String?,
            authTopAndBottomText: HintTextBinder
        ): EmailRegisterPresenter {
            return EmailRegisterPresenter(
                activity,
                EmailVerifier(ZalveroApiManager.getInstance()),
                AgreementsController(),
                authTopAndBottomText,
                emailAddress
            )
        }
    }

}
