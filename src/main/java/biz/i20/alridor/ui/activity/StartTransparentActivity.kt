/*
 * Handles a push notification without showing any UI of its own. The notification travels as JSON
 * in an intent extra built by createIntent, and getPushController rebuilds it. The result of its
 * createMaybe decides the path. No action closes to the launch screen. An action is shown at once
 * when at least two activities are counted; otherwise it is stored with the push flag before
 * closing. The subscription is held by tracker through the Trackable methods.
 */
package biz.i20.alridor.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.data.realm.ActionStore
import app.tracking.DisposableTracker
import app.tracking.Trackable
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.action.message.BaseNotification
import biz.i20.alridor.push.PushParser
import biz.i20.alridor.stream.FavoritesKt.showFavoritesInActivity
import biz.i20.alridor.util.ResourceUtils
import biz.i20.data.database.model.BaseModel
import biz.i20.data.database.wrapper.ActionViewModel

class StartTransparentActivity : Activity(), Trackable {

    /**
     * Methods for starting this activity with a push controller
     * */
    companion object {

        fun createIntent(ctx: Context, pushController: BaseNotification): Intent {
            // The notification is serialized to a JSON string so it fits in an extra.
            // getPushController reverses this with the same GSON instance.
            val jsonStr = ResourceUtils.GSON.toJson(pushController.toJson())
            return Intent(ctx, StartTransparentActivity::class.java)
                .putExtra("EXTRA_PUSH_CONTROLLER", jsonStr)
        }

    }

    private val tracker = DisposableTracker()

    private fun isLaunchAllowed(): Boolean {
        // True only for a count of 2 or more; counts of 0 and 1 both give false.
        val activityCount = ActivityNavigator.INSTANCE.activityCount
        return activityCount > 0 && activityCount != 1
    }

    private fun getPushController(intent: Intent): BaseNotification? {

        val pushJson = intent.getStringExtra("EXTRA_PUSH_CONTROLLER")
        // A missing or blank extra yields null, so no parsing is attempted.
        val pushController = if (pushJson.isNullOrBlank()) {
            null
        } else {
            ResourceUtils.GSON.fromJson(pushJson, com.google.gson.JsonObject::class.java)
        }
        return if (pushController != null) {
            PushParser.factory.fromJson(pushController)
        } else {
            null
        }

    }

    /**
     * Finishes this activity and launches the screen through ActivityNavigator
     * */
    private fun closeActivity() {
        finish()
        ActivityNavigator.INSTANCE.launchScreen(this)
    }

    private fun onNoPushActionObtain() {
        closeActivity()
    }

    /**
     * @param action Action to be performed
     *
     * Performs the action right away when other activities are open,
     * otherwise stores it to do later and closes.
     * */
    private fun onPushActionObtain(action: ActionViewModel) {
        if (isLaunchAllowed()) {
            showFavoritesInActivity(action, this)

            finish()
        } else {
            // Stores the action with PARAM_PUSH_ACTION set to true, the same marking
            // LaunchScreenActivity applies to push actions.
            ActionStore { io.realm.Realm.getDefaultInstance() }.updateOrInsert(action) { r, a ->
                BaseModel.DefaultImpls.setParam(a, r, "PARAM_PUSH_ACTION", true)
            }
            closeActivity()
        }
    }

    private fun handleIntent(intent: Intent) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        // When no controller can be read, the whole chain is skipped and nothing is subscribed.
        // Results are observed on the main thread because both handlers finish the activity or
        // navigate. An empty Maybe goes to onNoPushActionObtain, a value goes to
        // onPushActionObtain, and errors are shown and logged.
        getPushController(intent)
            ?.createMaybe()
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.doOnComplete(::onNoPushActionObtain)
            ?.doOnSuccess(::onPushActionObtain)
            ?.subscribe(
                { },
                { e ->
                    AlertManager.INSTANCE.showError(e)
                    timber.log.Timber.e(e)
                }
            )
            ?.let { connect(it) }

    }

    override fun getSubscriptions(): Map<String, io.reactivex.disposables.Disposable> =
        tracker.subscriptions

    override fun getDisposables(): io.reactivex.disposables.CompositeDisposable =
        tracker.disposables

    /**
     * Each Trackable method delegates to tracker and returns the given disposable, so calls can be
     * chained.
     */
    override fun connect(disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        tracker.connect(disposable)
        return disposable
    }

    override fun replaceTagged(subscriptionTag: String, disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        tracker.replaceTagged(subscriptionTag, disposable)
        return disposable
    }

    override fun addDisposable(disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        tracker.addDisposable(disposable)
        return disposable
    }

    override fun disposeTag(subscriptionTag: String) {
        tracker.disposeTag(subscriptionTag)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }
}
