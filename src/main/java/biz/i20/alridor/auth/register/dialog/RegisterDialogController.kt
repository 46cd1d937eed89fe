/*
 * Drives a registration dialog whose fields feed the email and password setters. Submit, or Done
 * on the confirm field, validates the form and shows field errors; a valid form is then sent
 * through ZalveroApiManager while the form is disabled and the overlay is shown. With skipPassword
 * the password fields are hidden and skipped by validation. Success either reports a
 * RegistrationResult carrying the server response or, when verification is required, shows an
 * email-sent dialog that reports a RegistrationInput on OK. Errors become field errors on the
 * email or password layouts, that same dialog, or a general message.
 */
package biz.i20.alridor.auth.register.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.tracking.Trackable
import app.tracking.trackReplace
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import app.ui.text.setVisibleOrInvisible
import app.ui.util.AttributeDimensionReader as KeyboardHelper
import biz.alridor.ids.R
import biz.i20.alridor.alert.AlertDelegate
import biz.i20.alridor.alert.SubscriptionOwner
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.ComponentZalveroAuthRegistrationDialogBinding
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.error.ApiException as RegistrationException
import biz.i20.alridor.auth.register.dialog.RegistrationDialog as RegisterDialog
import biz.i20.alridor.auth.AuthResponse as AuthorizeAnswer
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.util.ErrorMessages
import biz.i20.alridor.util.dialog.Dialogs
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Tracking calls go to trackable through delegation, and SubscriptionOwner calls go to a new
 * AlertDelegate.
 */
internal class RegisterDialogController(
    private val resultListener: (RegisterDialog.RegistrationRequest) -> Unit,
    private val activity: Activity,
    private val binding: ComponentZalveroAuthRegistrationDialogBinding,
    private val myDialog: AlertDialog,
    trackable: Trackable,
    private val skipPassword : Boolean
) : Trackable by trackable, SubscriptionOwner by AlertDelegate() {

    /**
     * All three values come from the setters and are trimmed there, so validation and registration
     * see trimmed text.
     */
    private var email: String = ""
    private var password: String = ""
    private var repeatPassword: String = ""

    init {
        binding.description.setTextOrGone(buildDescription())
        binding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.confirmInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Done on the confirm field submits the form just as the submit button does. Returning
        // true consumes that action; other actions are left to the default handling.
        binding.confirmInput.setOnEditorActionListener { textView, i, keyEvent ->
            if(i == EditorInfo.IME_ACTION_DONE) {
                validateAndRegister()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The validators also return null when skipPassword is set, so hidden fields never block
        // the form.
        binding.passwordLayout.setVisibleOrGone(!skipPassword)
        binding.repeatPasswordLayout.setVisibleOrGone(!skipPassword)
    }

    /**
     * OK also dismisses the registration dialog and reports only the entered email and password,
     * with no auth response. Because the dialog cannot be cancelled, OK is its only exit.
     */
    private fun showEmailSentDialog() {
        val result = Dialogs.INSTANCE.createMessageResDialog(activity, R.string.component_zalvero_auth_email_sent)
            .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                myDialog.dismiss()
                resultListener.invoke(RegisterDialog.RegistrationRequest.RegistrationInput(email, password))
            }
            .setCancelable(false)
        result.show()
    }

    private val resources : Resources get() = binding.getContext().resources

    private fun setProgressVisible(visible : Boolean){
        binding.bg.setVisibleOrInvisible(visible)
    }

    private fun setFormEnabled(enable : Boolean){
        // Enabled and clickable are set together on all eight inputs and buttons, so the form
        // cannot be edited or resubmitted while a request runs.
        arrayOf<View>(binding.emailInput, binding.emailLayout, binding.passwordInput, binding.passwordLayout,
            binding.confirmInput, binding.repeatPasswordLayout, binding.resetButton, binding.submitButton)
            .forEach {
                it.isEnabled = enable
                it.isClickable = enable
            }
    }

    private fun showToast(message : String) {
        showError(message)
    }

    /**
     * A null message clears any error shown earlier on that layout.
     */
    private fun showFieldError(message : String?, f: TextInputLayout){
        f.error = message
    }

    /**
     * Blank is checked before the pattern, so an empty field gets the enter-email message rather
     * than the invalid-email message.
     */
    private fun validateEmail() : String?{
        when {
            email.isBlank() -> {
                return resources.getString(R.string.enter_email)
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                return resources.getString(R.string.email_is_invalid)
            }
        }
        return null
    }

    /**
     * The blank check always applies; length and policy apply only when the setting is on. For
     * example, "abc1234" has seven characters, so it gets the length message before the policy is
     * checked.
     */
    private fun validatePassword(): String? {
        if(skipPassword) return null
        when {
            password.isBlank() -> {
                return resources.getString(R.string.enter_password)
            }
            SettingsManager.Companion.getInstance().isValidateUserPassword() -> when {
                password.length < 8 -> {
                    return resources.getString(R.string.api_auth_exception_40022)
                }
                !InputValidator.shared.meetsPasswordPolicy(password) -> {
                    return resources.getString(R.string.api_auth_exception_40023)
                }
            }
        }
        return null
    }

    /**
     * Both values were trimmed by their setters, so "pass " and "pass" match.
     */
    private fun validateRepeatPassword() : String? {
        if(skipPassword) return null
        if(password != repeatPassword) return resources.getString(R.string.passwords_are_not_match)
        return null
    }

    /**
     * All three layouts are written on every call, so fields that are now valid lose their old
     * errors. The repeat check is skipped while the password has an error; a too-short password
     * shows only the password error.
     */
    private fun validateForm(): Boolean {
        val emailError = validateEmail()
        val passwordError = validatePassword()
        val repeatError = if(passwordError == null) validateRepeatPassword() else null
        showFieldError(emailError, binding.emailLayout)
        showFieldError(passwordError, binding.passwordLayout)
        showFieldError(repeatError, binding.repeatPasswordLayout)
        return listOfNotNull(emailError, passwordError, repeatError).isEmpty()
    }

    /**
     * Returns null when the password is skipped, which hides the description. Otherwise it returns
     * the light text, with the hard text appended after a space when password validation is on.
     */
    private fun buildDescription(): String? {
        val validatePassword = SettingsManager.Companion.getInstance().isValidateUserPassword()
        val light = resources.getString(R.string.registration_dialog_title_description_light)

        val hard = resources.getString(R.string.registration_dialog_title_description_hard)

        var description: String? = light
        if (skipPassword) {
            description = null
        } else if (validatePassword) {
            description = "$light $hard"
        }
        return description
    }

    /**
     * Paths that show a dialog or message return early, and only paths that assign both message
     * and layout reach the final showFieldError. RegistrationException codes outside the listed
     * ones leave the form unchanged.
     */
    private fun onRegisterError(error: Throwable) {
        Timber.e(error)
        val context = binding.getContext()
        val message: String?
        val layout : TextInputLayout
        if(error is RegistrationException){
            when(error.code){
                // These three codes are shown under the password field, and 999001 under the email
                // field.
                40021,
                40022,
                40023 -> {
                    message = error.message
                    layout = binding.passwordLayout
                }
                999001 -> {
                    message = error.message
                    layout = binding.emailLayout
                }
                else -> return
            }
        } else if (error is ApiException) {
            val responseWrapper = error.getErrorBody()
            val apiError = responseWrapper?.error
            val cause = error.getThrowable()
            // A wrapped RegistrationException is handled by recursion exactly as if it had been
            // thrown directly.
            if (cause is RegistrationException) {
                return onRegisterError(cause)
            }
            // Without a parsed error body there is no code to map, so a general message from
            // ErrorMessages is shown.
            if(apiError == null) {
                AlertManager.INSTANCE.showError(ErrorMessages.instance.messageFor(error))
                return
            }
            // Codes that fromCode recognizes are dispatched again through the
            // RegistrationException branch; only unrecognized codes reach the when below.
            val exception = RegistrationException.Companion.fromCode(apiError.code)
            if (exception != null) {
                return onRegisterError(exception)
            }
            when (apiError.code) {
                // the email address already has an account
                35861 -> {
                    message = context.getString(R.string.component_zalvero_auth_email_already_registered)
                    layout = binding.emailLayout
                }
                // a confirmation email has been sent
                40111 -> {
                    showEmailSentDialog()
                    return
                }
                else -> {
                    // Any other code shows the server-error text through showToast, which calls
                    // showError.
                    return showToast(context.getString(R.string.server_error))
                }
            }
        } else {
            return showToast(context.getString(R.string.unknown_error))
        }
        showFieldError(message, layout)
    }

    /**
     * Resets the overlay and form itself; doFinally in validateAndRegister repeats this
     * afterwards. When verification is required the registration dialog stays open until OK on the
     * email-sent dialog.
     */
    private fun onRegisterSuccess(
        it: AuthorizeAnswer
    ) {
        setProgressVisible(false)
        setFormEnabled(true)
        if (SettingsManager.Companion.getInstance().isVerificationIsRequiredForNewAccount) {
            showEmailSentDialog()
        } else {
            myDialog.dismiss()
            resultListener.invoke(RegisterDialog.RegistrationRequest.RegistrationResult(email, password, it))
        }
    }

    /**
     * Calls cancel rather than dismiss, so any cancel listener on the dialog is notified.
     */
    fun cancel(){
        KeyboardHelper.hideKeyboard(activity)
        myDialog.cancel()
    }

    fun setEmail(s : CharSequence) {
        email = s.toString().trim()
    }

    fun setPassword(p : CharSequence){
        password = p.toString().trim()
    }

    fun setRepeatPassword(p : CharSequence){
        repeatPassword = p.toString().trim()
    }

    fun submit(){
        validateAndRegister()
    }

    fun register(emailAddress: String, password : String): Single<AuthorizeAnswer> {
        val normalizedEmail = emailAddress.toLowerCase().trim()
        return Single.just(LoginRequest.byEmail(normalizedEmail, password))
            .doOnSuccess(Consumer {
                if(isPasswordSkipped){
                    InputValidator.shared.validateEmail(normalizedEmail)
                } else {
                    InputValidator.shared.validateCredentials(normalizedEmail, password)
                }
            })
            .flatMap(AuthorizeMapper)
    }

    /**
     * A stateless mapper that sends the request to registerUser and passes the result through
     * mapErrorsToNetworkException.
     */
    private object AuthorizeMapper : io.reactivex.functions.Function<LoginRequest, SingleSource<out AuthorizeAnswer>> {
        override fun apply(it: LoginRequest): SingleSource<out AuthorizeAnswer> {
            return ZalveroApiManager.getInstance().registerUser(it)
                .let { mapErrorsToNetworkException(it) }
        }
    }

    /**
     * An invalid form returns with its field errors shown and sends no request. Results are
     * observed on the main thread because both handlers touch views, and doFinally restores the
     * form after success, error or disposal.
     */
    fun validateAndRegister() {
        if (!validateForm()) return
        KeyboardHelper.hideKeyboard(activity)
        setProgressVisible(true)
        setFormEnabled(false)
        register(email, password)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                setProgressVisible(false)
                setFormEnabled(true)
            }
            .subscribe(this::onRegisterSuccess, ::onRegisterError)
            .trackReplace("REQUEST_AUTH", this)
    }

    /**
     * These getters expose the dialog, the listener and the skip flag read-only; register reads
     * isPasswordSkipped to choose which checks to run.
     */
    val dialogInternal: AlertDialog
        get() = myDialog

    val resultListenerInternal get() = resultListener

    val isPasswordSkipped: Boolean
        get() = skipPassword
}
