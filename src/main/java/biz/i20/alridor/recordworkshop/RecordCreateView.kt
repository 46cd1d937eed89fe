/*
 * Holds the views of the record-creation screen. The factory inflates the layout and finds the
 * module table, the loyalty list and the button section. bindCreateModules then fills the table
 * with reason, service, date-time and phone rows in that order and gives the loyalty list a
 * FastAdapter. Service-center choice goes through chooseServiceCenter, which either logs a warning
 * for an empty list or opens a bottom menu whose item tags are list indices. The show methods for
 * record status only log string resources through logDebug.
 */
package biz.i20.alridor.recordworkshop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.alridor.ids.ViewIds
import biz.i20.alridor.datetimepicker.DateTimePickerItem
import biz.i20.alridor.generaloption.GeneralOptionAdapter
import biz.i20.alridor.phoneinput.PhoneInputAdapter
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.selectloyalty.SelectLoyaltyPresenterProvider
import biz.i20.alridor.textinput.TextInputAdapter
import biz.i20.alridor.textinput2.EmptyTextInputListener
import biz.i20.alridor.ui.section.dialog.ActionButtonsSection
import biz.i20.alridor.ui.viewholder.BaseViewHolder
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RecordCreateView(
        root:View,
        private val moduleTable: LinearLayout,
        private val loyaltyList: RecyclerView,
        val workshopButtons: ActionButtonsSection
) : BaseViewHolder(root) {

    companion object FACTORY {
        fun create(ctx: Context, parent: ViewGroup?): RecordCreateView {
            val view = LayoutInflater.from(ctx).inflate(
                    LayoutIds.component_record_create,
                    parent,
                    false
            )
            // The !! makes a missing view id fail here, when the view holder is created, rather
            // than later on first use.
            val table = view.findViewById<LinearLayout>(ViewIds.table)!!
            val list = view.findViewById<RecyclerView>(ViewIds.list)!!
            val buttons = ActionButtonsSection.FACTORY.create(view.findViewById(ViewIds.buttons))

            return RecordCreateView(view, table, list, buttons)
        }
    }

    fun showRecordCreated() {
        logDebug(StringIds.record_is_created)
    }

    fun showRecordStatusChanged() {
        logDebug(StringIds.record_status_is_changed)
    }

    fun showRecordUpdated() {
        logDebug(StringIds.record_is_updated)
    }

    /**
     * Создаем список полей
     */
    fun bindCreateModules(activity: AppCompatActivity,
                          reasonModule: TextInputAdapter,
                          serviceSelectorOption: GeneralOptionAdapter,
                          dateTimePickerModule: DateTimePickerItem,
                          phoneModule: PhoneInputAdapter,
                          loyaltyModule: SelectLoyaltyPresenterProvider) {

        // The presenter is fetched first because its states and items are needed to build the
        // loyalty adapter at the end.
        val loyaltyPresenter = loyaltyModule.get(activity)

        // Rows are added in call order, so the table reads reason, service, date-time, then phone.
        reasonModule.getOrCreateViewHolder(activity, moduleTable).let {
            // InputErrorResetter turns off the error slot of the reason field when the field is
            // attached.
            it.applyStyle(InputErrorResetter())
            it.setHint(it.getString(StringIds.create_record_module_reason))
            moduleTable.addView(it.root)
        }

        serviceSelectorOption.getOrCreateViewHolder(activity, moduleTable).let {
            it.setTitle(it.getString(StringIds.create_record_module_service))
            it.setDefaultValue(it.getString(StringIds.not_selected))
            moduleTable.addView(it.root)
        }

        dateTimePickerModule.getOrCreateViewHolder(activity, moduleTable).let {
            moduleTable.addView(it.root)
        }

        phoneModule.getOrCreateViewHolder(activity, moduleTable).let {
            it.setHint(it.getString(StringIds.create_record_module_contact_phone))
            moduleTable.addView(it.root)
        }

        // The adapter takes three states in this order: selected items, add button, placeholder.
        // Only the items from buildItems that are EventHook instances are registered as hooks.
        loyaltyList.adapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(listOf(loyaltyPresenter.selectedItemsState, loyaltyPresenter.addButtonState, loyaltyPresenter.placeholderState)).also {
            it.addEventHooks(loyaltyPresenter.buildItems().filterIsInstance<com.mikepenz.fastadapter.listeners.EventHook<biz.i20.alridor.adapter.ListItem<*, *>>>())
        }
    }

    fun showServiceCenterDialog(activity: AppCompatActivity, places: List<Place>, onServiceCenterChosen: (Place) -> Unit) {
        val title = getString(StringIds.service_center)
        BottomMenuBuilder().apply {
            setTitle(title)
            // Each place becomes a menu item tagged with its index, so the third place gets tag 2.
            addMenuItems(places.mapIndexed { index, place ->
                BottomMenuItem(null, null, place.name, index, null, 16, null)
            })
            setOnItemSelected {
                // The tag is cast back to Int and used as an index into the same places list,
                // which relies on the tags set above.
                onServiceCenterChosen(places[it.tag as Int])
            }
        }.build().show(activity.supportFragmentManager, null)
    }

    fun chooseServiceCenter(activity: AppCompatActivity, places: List<Place>, onServiceCenterChosen: (Place) -> Unit) {
        // For an empty list only a warning is logged, and onServiceCenterChosen is never called.
        if (places.isEmpty()) {
            logWarning(StringIds.there_are_no_avaialble_services)
        } else {
            showServiceCenterDialog(activity, places, onServiceCenterChosen)
        }
    }

    /**
     * After the base attach runs, it disables error display on the layout, so no error text area
     * is shown for this input.
     */
    class InputErrorResetter : EmptyTextInputListener() {
        override fun onAttach(layout: TextInputLayout, input: TextInputEditText) {
            super.onAttach(layout, input)
            layout.isErrorEnabled = false
        }
    }

}
