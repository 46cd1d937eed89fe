package biz.i20.alridor.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.data.realm.ActionStore
import app.tracking.DisposableTracker
import app.tracking.track
import biz.i20.alridor.application.ZalveroApplication
import biz.i20.alridor.ng.cloudmessaging.fcm.RegistrationIntentService
import biz.i20.alridor.session.SessionManager
import biz.i20.alridor.init.saas.workflow.InitException
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase
import biz.i20.alridor.init.saas.workflow.PreInitData
import biz.i20.alridor.action.message.BaseNotification
import biz.i20.alridor.action.json.ProjectParser
import biz.i20.alridor.util.LaunchCounter
import biz.i20.alridor.util.LaunchCounterPref
import biz.i20.data.database.model.BaseModel
import biz.i20.data.database.wrapper.ActionViewModel
import io.reactivex.Single

class LaunchScreenActivity : AppCompatActivity() {


    /**
     * Methods for starting this LaunchScreenActivity
     * */
    companion object {
        fun startFromPush(context: Context) {
            val intent = getIntent(context)
                .putExtra("EXTRA_FROM_PUSH", true)
            context.startActivity(intent)

        }

        private fun getIntent(context: Context) = Intent(context, LaunchScreenActivity::class.java)

        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }

        fun createMagicLinkIntent(ctx: Context, data: MagicLinkData): Intent {
            return getIntent(ctx)
                .putExtra("EXTRA_MAGIC_LINK_DATA", data)


        }
    }

    /**
     * DisposableTracker -Keep track of all the subscriptions in current activity
     * */
    private val disposables = DisposableTracker()


    /**
     * Stores the action carried by the push notification, if there is one.
     * */
    private fun handlePushInfo(pushController: BaseNotification?): io.reactivex.Completable {
        // A null controller yields a completed step, so init continues without a push action.
        return if (pushController == null) {
            timber.log.Timber.tag("NewInitWorkflow").d("No push info to handle")
            io.reactivex.Completable.complete()

        } else {
            timber.log.Timber.tag("NewInitWorkflow").d("Handling push info")
            val actionMaybe = pushController.createMaybe()
            // An empty result still completes, because only a found action is stored.
            actionMaybe.doOnSuccess(::onPushActionObtain).ignoreElement()

        }
    }

    /**
     * Builds the [InitWorkflowBase] and runs the initialization,
     * unless the data is already parsed and no magic link came.
     * */
    private fun init(preInitData: PreInitData): io.reactivex.Completable {

        // When the project is already parsed and no magic link came, the splash view is never shown
        // and only the push and registration steps run.
        val initCall: io.reactivex.Completable =
            if (ProjectParser.Companion.current.isParsed && preInitData.magicLinkData == null)
                io.reactivex.Completable.complete()
            else
                Single.just(preInitData)
                    .map { InitWorkflowBase.factory.createWorkflow(it) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess(::putUpdateVmOnScreen)
                    .observeOn(io.reactivex.schedulers.Schedulers.computation())
                    .flatMapCompletable { initProcess -> initProcess.initWithRetry(this) }


        // The push action is stored only after init completes, and the registration service starts
        // only after both.
        return initCall
            .andThen(handlePushInfo(preInitData.pushController))
            .doOnComplete {
                RegistrationIntentService.start()
            }


    }
    /**
     * Aborts the launch when there is no pre-init data, the activity was
     * not started from a push and it is not the task root.
     * */

    private fun interceptPreInit(preInitData: PreInitData) {
        // The launch is aborted only when all three hold: no pre-init data, not opened from a
        // push, and another activity already sits below this one in the task.
        if (
            !preInitData.hasData() &&
            intent.getBooleanExtra("EXTRA_FROM_PUSH", false).not() &&
            isTaskRoot.not()
        ) {
            throw InitException()
        }
    }

    /**
     * Binds the SessionManager to this activity.
     * */
    private fun onZalveroInit() {
        SessionManager.getInstance().bindActivity(this)
    }

    /**
     * Only InitException closes the screen; any other error is logged and the activity stays open.
     */
    private fun onNewWorkflowError(err: Throwable) {
        timber.log.Timber.e(err)
        if (err is InitException) {
            finish()
        }
    }

    /**
     * @param action Action to store, marked as coming from a push.
     * */
    private fun onPushActionObtain(action: ActionViewModel) {
        ActionStore { io.realm.Realm.getDefaultInstance() }.updateOrInsert(action) { r,a->
            BaseModel.DefaultImpls.setParam(a, r, "PARAM_PUSH_ACTION", true)
        }
    }

    private fun preInit(): Single<PreInitData> {
        return LaunchViewModel.Companion.create(this)
            .loadLaunchState()
            .doOnSuccess(::interceptPreInit)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }

    /**
     * Displays the content of the splash screen
     */
    private fun putUpdateVmOnScreen(initProcess: InitWorkflowBase) {
        val splashScreen = SplashScreen(this, initProcess, disposables)
        setContentView(splashScreen.inflateView(this, findViewById(android.R.id.content)))
        splashScreen.startObserving()
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZalveroApplication.getInstance().wrapContext(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both counters are bumped on every creation of this activity, including re-creations
        // after a configuration change.
        LaunchCounter().incrementLaunchCount()
        LaunchCounterPref.Companion.current.incrementLaunchCount()

        // Must run before any content view is set; putUpdateVmOnScreen sets the view later, after
        // the pre-init data is assembled.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Pre-init and init run off the main thread; the result is observed on the main thread so
        // the success and error handlers can touch the activity.
        val initCompleteCommand: io.reactivex.Completable = preInit()
            .flatMapCompletable(::init)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())


        // Tracked so that onDestroy disposes the chain and no handler runs against a destroyed
        // activity.
        initCompleteCommand
            .subscribe(
                ::onZalveroInit,
                ::onNewWorkflowError
            )
            .track(disposables)


    }

    /**
     * Dispose all the subscriptions in the DisposableTracker object
     * */
    override fun onDestroy() {
        // Disposed before super.onDestroy so no pending step touches the activity as it is
        // destroyed.
        disposables.disposeAll()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of EXTRA_FROM_PUSH see the newest launch.
        setIntent(intent)
    }
}
