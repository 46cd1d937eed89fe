/*
 * Lets the user address a push to roles from the settings' role list. onSelected opens a choice
 * dialog, and the chosen roles replace selectedRoles and clear the options that depend on this
 * one. The selection drives the summary, and an empty selection makes the option not selectable.
 * onPushSent rebuilds the selection from the push's role ids, and onSaveStarted writes it back.
 */
package biz.i20.alridor.push.option.roles

import androidx.appcompat.app.AppCompatActivity
import app.tracking.track
import app.user.model.Role
import biz.alridor.ids.R
import biz.i20.alridor.push.model.PushDetailed
import biz.i20.alridor.push.workshop.PushTextFormatter
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment
import biz.i20.alridor.rolepicker.addressee.AddresseeItem
import biz.i20.alridor.settings.SettingsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class RolePickerOption(parent: AddresseeFragment) :
    AddresseeItem(parent) {

    private val allRoles = SettingsManager.Companion.current.roles
    private var selectedRoles: List<Role> = emptyList()

    private val titleResId = R.string.with_roles

    override fun onSelected() {
        val title = parent.getString(titleRes)
        val d = ChoiceDialog.INSTANCE
            .showChoiceDialog(parent.activity as AppCompatActivity, title, selectedRoles)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::onRolesSelected)
            .subscribe({}, Timber::e)
        d.track(parent)
    }

    private fun onRolesSelected(roles: List<Role>) {
        selectedRoles = roles
        // Any change of roles clears the options that depend on this one.
        parent.clearDependentOptions(this)
    }

    override fun refresh() {
        selectedRoles = mutableListOf()
    }

    override fun getSummary(): CharSequence {
        // When joinRoles gives null, the summary falls back to notSelectedText.
        return PushTextFormatter.joinRoles(selectedRoles) ?: notSelectedText
    }

    override fun getTitleRes(): Int = titleResId

    override fun isSelectable(): Boolean {
        return selectedRoles.isNotEmpty()
    }

    override fun onPushSent(push: PushDetailed) {
        val addressedRoles = push.rids
        // Only roles whose id appears in push.rids are kept, and the option counts as selected
        // only if at least one matched.
        selectedRoles = allRoles.filter { addressedRoles.contains(it.id) }
        setSelected(selectedRoles.isNotEmpty())
    }

    override fun onSaveStarted(push: PushDetailed) {
        // Roles go out by id, as onPushSent reads them back.
        push.rids = selectedRoles.map(Role::id)
    }

}
