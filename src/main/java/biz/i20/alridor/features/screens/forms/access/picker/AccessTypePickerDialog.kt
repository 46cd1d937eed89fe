package biz.i20.alridor.features.screens.forms.access.picker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.data.permission.Permission
import biz.alridor.ids.R
import biz.i20.alridor.util.OperatorFormatter
import io.reactivex.Single

/**
 * The single-choice list of access operations. The pick succeeds with the tapped operation;
 * closing the dialog picks nothing, and disposing the pick closes the dialog.
 */
class AccessTypePickerDialog {

    companion object {
        fun pick(activity: AppCompatActivity, current: Permission?, operators: List<Permission>): Single<Permission> =
            Single.create { emitter ->
                val labels = operators.map { OperatorFormatter.format(it, activity) }.toTypedArray()
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.pick_access_action_title)
                    .setSingleChoiceItems(labels, operators.indexOf(current)) { d, which ->
                        d.dismiss()
                        emitter.onSuccess(operators[which])
                    }
                    .create()
                emitter.setCancellable { dialog.dismiss() }
                dialog.show()
            }
    }
}
