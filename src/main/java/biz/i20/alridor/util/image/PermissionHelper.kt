/*
 * Maps each PickAction to the Android permissions it needs and asks for them through
 * RxPermissions, returning a Single that tells whether they were all granted. withWakeUp pauses
 * the SessionManager session before a wrapped Maybe runs and resumes it once that Maybe
 * terminates.
 */
package biz.i20.alridor.util.image

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import biz.i20.alridor.session.SessionManager
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Action

object PermissionHelper {

    /** The form Java callers reach this object by. */
    @JvmField
    val instance: PermissionHelper = this

    fun permissionsFor(action: PickAction): List<String> {
        return when (action) {
            PickAction.CAMERA -> listOf(Manifest.permission.CAMERA)
            PickAction.GALLERY -> listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PickAction.DELETE -> emptyList()
        }
    }

    fun requestPermission(activity: AppCompatActivity, action: PickAction): Single<Boolean> {
        return requestAll(activity, permissionsFor(action))
    }

    fun requestAll(activity: AppCompatActivity, permissions: List<String>): Single<Boolean> {

        // DELETE maps to no permissions, so an empty list succeeds at once without building an
        // RxPermissions request.
        if (permissions.isEmpty()) {
            return Single.just(true)
        }

        // request emits one combined result; take(1) then singleOrError turns it into a Single,
        // which fails if nothing is emitted.
        return RxPermissions(activity)
            .request(*permissions.toTypedArray())
            .take(1)
            .singleOrError()
    }


    /**
     * Pauses the session and wakes it up again once [nonWrapped] completes.
     */
    fun <T> withWakeUp(nonWrapped: Maybe<T>): Maybe<T> {

        val sessionManager = SessionManager.getInstance()
        // Pausing happens when this method is called, not on subscription; doFinally resumes on
        // success, empty, error or dispose.
        sessionManager.pause()

        return nonWrapped
            .doFinally(WakeUpAction)
    }

    private object WakeUpAction : Action {

        override fun run() {
            // Runs through the wrapped operation's termination hook, resuming the session that
            // withWakeUp paused.
            SessionManager.getInstance().resume()
        }
    }
}
