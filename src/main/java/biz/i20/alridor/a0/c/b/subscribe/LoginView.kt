/*
 * Builds a three-field login form and sends a login request from it. The first two fields are
 * watched as text streams and combined into a non-blank check, and the third is a masked phone
 * field whose completeness is pushed into a BehaviorSubject. Both results are combined to drive
 * the binding's selected flag. submitLogin validates the email, builds the request from the
 * trimmed fields and the stored phone value, and runs authorization with a progress bar shown
 * until it ends. createView must run before onViewCreated or submitLogin, since both read the
 * lateinit binding.
 */
package biz.i20.alridor.a0.c.b.subscribe

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import app.tracking.trackReplace
import app.ui.util.AttributeDimensionReader as KeyboardHelper
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ToggleItemBinding
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.session.AuthorizationRepository as AuthFlow
import biz.i20.alridor.util.ErrorLogger
import biz.i20.alridor.util.ImageType
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.alridor.util.loadStaticDrawable
import biz.i20.data.database.wrapper.PageViewModel
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class LoginView(obj: PageViewModel<*,*>, component: Component?) :
    ViewComponentBase(obj,component) {

    /**
     * Holds the mask's extracted phone value, replaced on every edit through setPhone; stays empty
     * until the phone field first changes.
     */
    private var phone = ""
    lateinit var binding: ToggleItemBinding

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        val manager = Glide.with(currentActivity)
        manager.loadStaticDrawable(ImageType.APP_LOGO).into(binding.iconView)
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(context.inflaterFrom, LayoutIds.component_synergy_auth, parent, false)
        binding.setViewModel(this)

        // textChanges emits the field's current text on subscription, so the combined stream has a
        // first value as soon as it is subscribed.
        val fioObservable = binding.primaryItem.inputField.textChanges()
        val emailObservable = binding.secondaryItem.inputField.textChanges()

        val fioAndEmailObservable = Observable.combineLatest(
            fioObservable,
            emailObservable,
            FioEmailCombiner
        )

        // Created with no initial value, so the combined stream below emits nothing until the
        // phone field is first edited. Until then value is null, which the Done handler treats as
        // not valid.
        val validPhoneObservable: BehaviorSubject<Boolean> = BehaviorSubject.create()

        val editText = binding.tertiaryItem.inputField

        // In this mask each 0 is a required digit and each 9 an optional one. isComplete turns
        // true once the required digits are typed, and extra trailing digits are still accepted.
        val maskWatcher = com.redmadrobot.inputmask.MaskedTextChangedListener(
            "+[0] ([000]) [000]-[00]-[0099999]",
            true,
            editText,
            null,
            object : com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(isComplete: Boolean, extractedValue: String, formattedValue: String) {
                    validPhoneObservable.onNext(isComplete)
                    setPhone(extractedValue)
                }
            })

        // The keyboard is numeric, but the key listener also allows the space, brackets, plus and
        // dash that the mask inserts.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.keyListener = DigitsKeyListener.getInstance("0123456789 ()+-")
        editText.addTextChangedListener(maskWatcher)

        binding.secondaryItem.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed. The request is sent only when both text fields
                // are non-blank and the mask has reported complete; otherwise the keyboard just
                // closes. Other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardHelper.hideKeyboard(currentActivity)
                    if (FioEmailCombiner.apply(binding.primaryItem.inputField.text, binding.secondaryItem.inputField.text)
                        && validPhoneObservable.value == true) {
                        submitLogin()
                    }
                    return true
                }

                return false
            }

        })

        // Emits true only when both text fields are non-blank and the latest phone state is
        // complete. For example, a filled name and email with a phone of three digits gives true
        // && false = false.
        val siteWorkflowObservable: Observable<Boolean> = Observable.combineLatest(
            fioAndEmailObservable,
            validPhoneObservable,
            BothFilledCombiner
        )

        val setter = LoginEnabledSetter(binding)

        addDisposable(
            siteWorkflowObservable.subscribe(
                Consumer(
                    setter
                ), object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        ErrorLogger.logError(throwable)
                        timber.log.Timber.e(
                            RuntimeException(
                                this@LoginView.javaClass.name + " combine email and password observable",
                                throwable
                            )
                        )
                    }
                }
            )
        )

        return binding.root
    }

    fun submitLogin() {
        val email = binding.secondaryItem.inputField.textString
            .toLowerCase().trim()

        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            Dialogs.INSTANCE.createMessageResDialog(binding.context, StringIds.wrong_email_format)
                .show()
            return
        }

        val activity = currentActivity

        KeyboardHelper.hideKeyboard(activity)

        val request = LoginRequest.byThreeParts(
            binding.primaryItem.inputField.textString
                .trim(), phone, email
        )

        // doFinally below hides this bar on success, error or disposal, so show and hide stay
        // paired.
        ViewHelper.instance.showActivityProgressBar()

        val siteRepository = AuthFlow(biz.i20.alridor.saas.ZalveroServerInfoStorage.toCondition())

        val disposable = siteRepository.authorizeForce(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    ViewHelper.instance.hideProgressBar()
                }

            }).subscribe(
                object : Action {

                    override fun run() {

                    }

                },

                object : Consumer<Throwable> {
                    // Failures go to Timber and to showError under the same key that trackReplace
                    // receives.
                    override fun accept(throwable: Throwable) {

                        timber.log.Timber.e(throwable)

                        this@LoginView.showError(throwable, "REQUEST_AUTH")

                    }
                }
                )

        trackReplace(disposable, "REQUEST_AUTH", this)


    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    /**
     * Adapts the combined validity stream to the binding's selected flag; it is wrapped in a
     * Consumer at subscribe.
     */
    private class LoginEnabledSetter(private val binding: ToggleItemBinding) :
        Function1<Boolean,Unit> {
        override fun invoke(enabled: Boolean) {
            setLoginEnabled(enabled)
        }

        fun setLoginEnabled(enabled: Boolean) {
            binding.setSelected(enabled)
        }
    }


    private object BothFilledCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(notBlank: Boolean, isValid: Boolean): Boolean {
            return notBlank && isValid
        }
    }

    /**
     * Returns false if either sequence is blank, so whitespace-only input counts as empty; e.g.
     * ("Ann", "  ") gives false.
     */
    private object FioEmailCombiner : BiFunction<CharSequence, CharSequence, Boolean> {
        override fun apply(fio: CharSequence, email: CharSequence): Boolean {
            val fields = arrayOf(fio, email)

            for (field in fields) {
                if (field.isBlank()) {
                    return false
                }
            }

            return true
        }

    }
}

private val android.widget.EditText.textString: String
    get() = text.toString()
