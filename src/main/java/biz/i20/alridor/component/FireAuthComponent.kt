/*
 * Login form that checks an email and password through AuthorizationRepository. When settings
 * require auth on start, UserManager emits its status; otherwise the list is refreshed, the
 * current screen's action runs and a success string is shown. createView binds this component as
 * the view model and keeps the model flag true only while both fields are non-empty. signIn hides
 * the keyboard and shows a progress bar. It observes the result on the main thread: success logs
 * the login and calls authorize, and failure goes to onAuthErr.
 */
package biz.i20.alridor.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.tracking.track
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.binding.EditFormBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.componentdsl.textOf
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.AuthorizationRepository as AuthFlow
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ErrorLogger
import biz.i20.alridor.util.ErrorMessages
import biz.i20.alridor.util.ViewHelper
import biz.i20.data.database.wrapper.PageViewModel
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class FireAuthComponent(obj: PageViewModel<*, *>, parent: Component?) :
    ViewComponentBase(obj, parent) {

    lateinit var binding: EditFormBinding

    /**
     * Logs the throwable, then shows whatever text ErrorMessages maps it to.
     */
    private fun onAuthErr(e: Throwable) {
        timber.log.Timber.e(e)
        showError(ErrorMessages.instance.messageFor(e))
    }

    private fun authorize() {
        //если не требуется авторизация при запуске, то просто переходим на главный экран
        val isNeedToAuth = SettingsManager.Companion.current.isNeedAuthOnStart
        if (isNeedToAuth) {
            UserManager.Companion.current.emitStatus()
        } else {
            ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.listUpdated())
            // Runs the action for the screen ActivityNavigator currently holds, after the
            // list-updated event has been dispatched.
            executeAction(ActivityNavigator.INSTANCE.getCurrentScreenData())
            showErrorRes(R.string.authorization_success) //сообщаем что успешно авторизовались
        }
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflaterFrom(ctx), R.layout.component_fire_auth, group, false)

        binding.setViewModel(this)

        // combineLatest emits only after both fields have emitted. textChanges emits the current
        // text on subscribe, so the flag is set at once. For example, "a@b" with an empty password
        // gives false, and typing one password character turns it true.
        connect(
            Observable.combineLatest<CharSequence, CharSequence, Boolean>(
                binding.email.textChanges(),
                binding.password.textChanges(),
                BiFunction<CharSequence, CharSequence, Boolean> { email, password ->
                    email.length > 0 && password.length > 0
                }
            )
                .subscribe(binding::setModel, { throwable ->
                    ErrorLogger.logError(throwable)
                    // Wrapped in a RuntimeException named after this class so the log shows which
                    // stream failed.
                    timber.log.Timber.e(RuntimeException(this.javaClass.name + " combine email and password observable", throwable))
                })
        )

        return binding.root
    }

    //обработчик нажатия на кнопку сайта
    fun openWebsite() {
        AppUtils.INSTANCE.openWebsite(currentActivity, "http://school-site.example/")
    }

    //обработчик нажатия на кнопку для входа
    fun signIn() {

        //убираем клавиатуру
        AttributeDimensionReader.hideKeyboard(currentActivity)

        val loginRequest = LoginRequest.byCredentials(
            textOf(binding.email).toLowerCase(),
            textOf(binding.password)
        )

        ViewHelper.showActivityProgressBar()

        // The progress bar is hidden in doFinally, so it goes away on success, error and disposal
        // alike.
        val authComplete = AuthFlow(biz.i20.alridor.saas.ZalveroServerInfoStorage.toCondition())
            .authorize(loginRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewHelper.hideProgressBar() }
            .subscribe({
                ScreenEventLogger.instance.logLogin()
                authorize()
            }, ::onAuthErr)


        track(authComplete, this)
    }

}
