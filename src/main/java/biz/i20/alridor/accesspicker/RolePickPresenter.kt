/*
 * Shows and edits which roles may access an item, using one detail row. bind fills the row from
 * the model's current selection and makes it open a role picker dialog. A confirmed pick is
 * written back to the model through the parent and then shown again in the row. The parent
 * supplies the activity, strings and model updates, and it also tracks subscriptions.
 */
package biz.i20.alridor.accesspicker

import biz.alridor.ids.R
import biz.i20.alridor.binding.DetailBinding
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.push.option.roles.NoRole
import biz.i20.alridor.push.option.roles.RoleListOption
import biz.i20.alridor.push.option.roles.RoleSelection as RolePickResult
import biz.i20.alridor.push.option.roles.RolePickerDialog
import biz.i20.alridor.session.UserManager
import app.tracking.track
import biz.i20.alridor.util.SettingTextResolver
import app.tracking.Trackable
import app.user.model.Role
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class RolePickPresenter(
    private val parent: PickAccessComponent,
    private val model: RolePickerAccessModel
) : Trackable by parent {
    /**
     * Null until bind runs. The display helpers use safe calls, so any update made before binding
     * changes nothing.
     */
    private var binding: DetailBinding? = null

    private val roles = UserManager.get().roles

    fun bind(binding: DetailBinding) {
        this.binding = binding
        val context = binding.getContext()
        binding.title.text = context.getString(R.string.pick_access_by_role_title)
        // Renders the selection already stored in the model, so the row is correct before any
        // dialog is opened.
        showSelection(model.roles.buildFilter())

        binding.root.setOnClickListener { showRolePicker() }
    }

    private fun showRolePicker() {
        // The result is moved to the main thread because handling it touches views. Errors are
        // only logged, and track(this) hands the subscription to the Trackable delegated to
        // parent.
        RolePickerDialog.Companion.createRolePicker(parent.currentActivity, model.roles)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::onRolesSelected)
            .subscribe({}, Timber::e)
            .track(this)
    }

    private fun onRolesSelected(selection: RolePickResult) {
        parent.updateModel {
            // Picking no role stores an empty id list with the flag true. A role list stores only
            // the role ids, with the flag false.
            it.roles = when (selection) {
                // No restriction: every role has access
                is NoRole -> RoleSelection(emptyList(), true)
                else -> RoleSelection((selection as RoleListOption).roles.map { it.id }, false)
            }
        }

        // The model is updated first, then the label is redrawn from the same selection.
        showSelection(selection)
    }

    private fun showSelection(selection: RolePickResult) {
        // Only these two kinds are handled; any other selection leaves the label unchanged.
        when (selection) {
            is NoRole -> showAllRoles(selection)
            is RoleListOption -> showSelectedRoles(selection)
        }
    }

    private fun showAllRoles(noRole: NoRole) {
        binding?.value?.text = parent.getString(R.string.all_roles)
    }

    private fun showSelectedRoles(selection: RoleListOption) {
        val roles = selection.roles
        val rolesAmount = roles.count()
        val ctx = parent.currentActivity

        val nameTransform = { role: Role ->
            SettingTextResolver.INSTANCE.resolveRoleName(role, 1).toLowerCase()
        }

        // For example, roles Admin, Staff and Guest give "admin, staff" and "guest", joined with
        // the localized "and" and capitalized to "Admin, staff and guest". A single role stays all
        // lower case.
        val text = when {
            rolesAmount == 0 -> ctx.getString(R.string.not_selected)
            rolesAmount == 1 -> nameTransform(roles[0])
            else -> {
                val and = ctx.getString(R.string.and)
                val commercialNames = roles.take(rolesAmount - 1)
                val lastRole = roles.last()

                val list = listOf(
                    commercialNames.joinToString(", ", transform = nameTransform),
                    nameTransform(lastRole)
                )

                list.joinToString(" $and ").capitalize()
            }
        }

        binding?.value?.text = text
    }
}
