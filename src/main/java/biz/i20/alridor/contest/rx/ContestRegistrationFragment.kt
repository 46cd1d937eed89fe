/*
 * Shows a contest registration form whose four text fields are bound through data binding to
 * observable strings, then validates them and sends them as a login request. createView must run
 * first, because it inflates the binding that validation, the terms text and the progress bar all
 * use. It also adds an asterisk to the hint of each field flagged as required. submit checks the
 * required fields and, only if every check passes, sends the trimmed values through the
 * authorization repository, showing a progress bar until the result arrives on the main thread.
 */
package biz.i20.alridor.contest.rx

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.ColorIds
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.binding.ComponentContestRegistrationBinding
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.alert.SubscriptionOwner
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.session.AuthorizationRepository as AuthFlow
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.span.HighlightSpan
import biz.i20.alridor.span.LinkTouchMovementMethod
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ViewHelper
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ContestRegistrationFragment protected constructor(obj: biz.i20.data.database.wrapper.PageViewModel<*, *>, parent: biz.i20.alridor.component.Component?) : ViewComponentBase(obj, parent) {
    /**
     * These observable strings are shared with the layout through setModel, and both
     * validateInputs and buildRequest read them, so both see the same typed values.
     */
    private lateinit var oFullName: ObservableString
    private lateinit var oPhone: ObservableString
    private lateinit var oEmail: ObservableString
    private lateinit var oComment: ObservableString
    private lateinit var authorizationState: ObservableBoolean
    /**
     * Each required flag is read in two places: createView marks the field's hint and
     * validateInputs rejects a blank value. A flag must be set before createView for the asterisk
     * to appear.
     */
    private var fullNameRequired = false
    private var phoneRequired = false
    private var emailRequired = false
    private var commentRequired = false

    fun getCommentField(): ObservableString {
        return oComment
    }

    fun getEmailField(): ObservableString {
        return oEmail
    }

    private lateinit var binding: ComponentContestRegistrationBinding



    fun getFullNameField(): ObservableString {
        return oFullName
    }

    fun getPhoneField(): ObservableString {
        return oPhone
    }

    private fun onAuthorizeComplete() {
        ViewHelper.hideProgressBarIn(binding.root)
    }

    private fun onAuthorizeError(e: Throwable) {
        // The progress bar shown in authorize is hidden, and errors that are not ApiException
        // show the unknown-error message.
        ViewHelper.hideProgressBarIn(binding.root)
        if (e is ApiException) {
            // A missing error body or code falls back to 0, which matches neither constant, so the
            // unknown-error message is shown.
            val errorCode = e.errorBody?.error?.code ?: 0
            val errorRes = when (errorCode) {
                ERROR_INVALID_EMAIL -> StringIds.component_contest_registration_error_invalid_email
                ERROR_INVALID_CHARACTER -> StringIds.component_contest_registration_error_invalid_characters
                else -> StringIds.unknown_error
            }
            showError(errorRes)
        } else {
            showError(StringIds.unknown_error)
        }
    }

    fun getAuthorizationState(): ObservableBoolean {
        return authorizationState
    }



    /**
     * The success message is shown before the default component is opened.
     */
    private fun onAuthorizeSuccess() {
        showErrorRes(StringIds.authorization_success)
        executeAction(createDefaultComponent())
    }

    /**
     * Nothing is sent when any check fails, and the errors that validateInputs set stay on their
     * fields.
     */
    fun submit() {
        if (validateInputs()) {
            addDisposable(authorize(buildRequest()))
        }
    }

    private fun authorize(r: LoginRequest): Disposable {
        // Whichever of onAuthorizeComplete or onAuthorizeError ends the stream hides this progress
        // bar again.
        ViewHelper.showProgressBar(binding.root)
        // observeOn moves every callback below onto the main thread, which they need because they
        // all touch views.
        return AuthFlow(biz.i20.alridor.saas.ZalveroServerInfoStorage.toCondition())
            .authorizeForce(r)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(this::onAuthorizeComplete)
            .subscribe(this::onAuthorizeSuccess, this::onAuthorizeError)
    }

    // Clears previous errors and marks every required field that is empty or malformed.
    private fun validateInputs(): Boolean {
        var isValid = true
        val editTexts = arrayOf(
            binding.fullName,
            binding.phone,
            binding.email,
            binding.comment
        )
        // Clearing first means an error from an earlier submit does not stay on a field that now
        // passes.
        for (editText in editTexts) {
            editText.error = null
        }

        val context = getContext(binding)

        // Because the values are trimmed, a value of only spaces counts as blank: "   " becomes ""
        // and fails a required check.
        val fullNameValue = oFullName.get().orEmpty().trim()
        val phoneValue = oPhone.get().orEmpty().trim()
        val emailValue = oEmail.get().orEmpty().trim()
        val commentValue = oComment.get().orEmpty().trim()

        if (fullNameRequired && fullNameValue.isBlank()) {
            binding.fullName.error = context.getString(StringIds.component_contest_registration_required)
            isValid = false
        }
        if (phoneRequired && phoneValue.isBlank()) {
            binding.phone.error = context.getString(StringIds.component_contest_registration_required)
            isValid = false
        }
        if (emailRequired && emailValue.isBlank()) {
            binding.email.error = context.getString(StringIds.component_contest_registration_required)
            isValid = false
        } else if (emailRequired && !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            binding.email.error = context.getString(StringIds.component_contest_registration_invalid_email_format)
            isValid = false
        }
        if (commentRequired && commentValue.isBlank()) {
            binding.comment.error = context.getString(StringIds.component_contest_registration_required)
            isValid = false
        }

        return isValid
    }

    /**
     * Only normalColor, pressedColor and pressedBgColor are passed to HighlightSpan. A click opens
     * a fixed web page through the fragment's current activity.
     */
    class TermsLinkSpan(
        @ColorInt linkColor: Int, @ColorInt linkPressedColor: Int,
        @ColorInt normalColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt pressedBgColor: Int,
        private val fragment: ContestRegistrationFragment,
        context: Context
    ) : HighlightSpan(
        normalColor,
        pressedColor, pressedBgColor
    ) {
        override fun onClick(widget: View) {
            AppUtils.INSTANCE.openWebsite(fragment.currentActivity, "https://www.studyhub.example/soglashenie")
        }
    }

    private fun buildTermsText(): CharSequence {
        val context = getContext(binding)
        val spannableBuilder = SpannableString(context.getString(StringIds.component_contest_registration_terms_of_use))
        val link = context.getString(StringIds.component_contest_registration_terms_of_use_link)
        val index = spannableBuilder.indexOf(link)

        val textDark = ContextCompat.getColor(context, ColorIds.text_dark_primary)
        val textDarkDisabled = ContextCompat.getColor(context, ColorIds.text_dark_disabled)

        val linkSpan = TermsLinkSpan(
            textDark, textDarkDisabled,
            textDark, textDarkDisabled, 0, this, context
        )

        spannableBuilder.setSpan(
            linkSpan,
            index,
            index + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The underline covers the same range as the highlight span, so the link text gets both
        // the colors and the underline.
        spannableBuilder.setSpan(
            UnderlineSpan(),
            index,
            index + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableBuilder
    }

    companion object {
        /**
         * These are server error codes that onAuthorizeError maps to specific messages; any other
         * code shows the unknown-error text.
         */
        const val ERROR_INVALID_EMAIL = 35863
        const val ERROR_INVALID_CHARACTER = 35872
    }

    /**
     * This trims the values the same way validateInputs does, so the request carries exactly the
     * values that were checked.
     */
    fun buildRequest(): LoginRequest {
        val fullName = oFullName.get().orEmpty().trim()
        val phone = oPhone.get().orEmpty().trim()
        val email = oEmail.get().orEmpty().trim()
        val comment = oComment.get().orEmpty().trim()
        return LoginRequest.byEmailAndName(fullName, phone, email, comment)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // attachToParent is false, so the caller adds the returned root itself. setModel(this)
        // exposes the getters above to the layout.
        binding = DataBindingUtil.inflate(ctx.inflaterFrom, LayoutIds.component_contest_registration, parent, false)
        binding.setModel(this)
        val allItems = ArrayList<TextInputLayout>()
        if (fullNameRequired) {
            allItems.add(binding.fullName)
        }
        if (phoneRequired) {
            allItems.add(binding.phone)
        }
        if (emailRequired) {
            allItems.add(binding.email)
        }
        if (commentRequired) {
            allItems.add(binding.comment)
        }
        for (field in allItems) {
            // For example, the hint "Email" becomes "Email *". A null hint would become "null *"
            // through the string template.
            field.hint = "${field.hint} *"
        }
        binding.checkBox.text = buildTermsText()
        // Touches on the checkbox text reach the clickable terms span only through a movement
        // method, so one is set here together with the spanned text.
        binding.checkBox.movementMethod = LinkTouchMovementMethod()
        return binding.root
    }
}
