/*
 * Shows a list of users loaded from the API and narrows it by education and by year filters picked
 * in the UI. createModelFlow fetches users, imports them as local entities, then switches onto
 * filterSubject so every new InnerFilter re-filters the same loaded list. The education checkboxes
 * built in setupFilters and the two year pickers all change the one InnerFilter held by
 * filterSubject and re-emit it with onNext. fromYear and toYear mirror that filter's years as
 * ObservableInts for the bound layout.
 */
package biz.i20.alridor.education

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt

import media.types.OrganizationKey
import media.types.TypeMatcher
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.PartialEducationCheckboxBinding
import biz.i20.alridor.binding.UserEducationBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityListFragment
import biz.i20.alridor.collection.flow.CollectionFlow
import biz.i20.alridor.entitysource.EntityGenerator
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.profile.NameRecord

import androidx.core.view.ViewCompat

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

import org.threeten.bp.LocalDate

class UserEducationFragment(
    obj: ViewComponentObject,
    parent: Component?
) : EntityListFragment(obj, parent) {


    /**
     * Holds the active criteria, where 0 for a year or an empty checkedEducations turns that
     * criterion off. The fragment changes one instance in place and re-emits it instead of
     * building new ones.
     */
    class InnerFilter(
        var fromYear: Int,
        var toYear: Int,
        val checkedEducations: MutableList<Int>
    ) {
        companion object {
            fun default(): InnerFilter {
                return InnerFilter(
                    fromYear = 0,
                    toYear = 0,
                    checkedEducations = ArrayList()
                )
            }
        }


        private fun hasFilter(): Boolean {
            return checkedEducations.isNotEmpty() ||
                    toYear > 0 || fromYear > 0
        }

        /**
         * Keeps a user when at least one dependent meets every active criterion at once. Example:
         * with fromYear 2010 and checkedEducations [3], a dependent with from "2010" and education
         * 3 keeps the user. If one dependent has from "2010" and a different dependent has
         * education 3, the user is dropped.
         */
        fun filter(nonFiltered: List<EntityWrapper>): List<EntityWrapper> {
            return if (hasFilter()) {
                nonFiltered.filter { u ->
                    u.dependents.any {
                        var yearFilter = true
                        var yearFilterTo = true
                        var educationFilter = true
                        if (fromYear != 0) {
                            // A "from" value that is not numeric parses to null and never equals
                            // fromYear, so that dependent fails this check.
                            yearFilter = (it.getString("from").toIntOrNull() == fromYear)
                        }

                        if (toYear != 0) {
                            yearFilterTo = (it.getString("to").toIntOrNull() == toYear)
                        }

                        if (checkedEducations.isNotEmpty()) {
                            educationFilter =
                                (checkedEducations.contains(it.getInt("education")))
                        }
                        yearFilter && yearFilterTo && educationFilter
                    }
                }
            } else {
                nonFiltered
            }
        }

    }

    val fromYear = ObservableInt()

    val toYear = ObservableInt()

    /**
     * Because it starts with an empty filter, the first load is emitted unfiltered right away.
     * Later onNext calls re-run the filter on the data already loaded.
     */
    private val filterSubject: BehaviorSubject<InnerFilter> =
        BehaviorSubject.createDefault(InnerFilter.default())


    override fun getEmptyMessage(): String? {
        return getString(R.string.component_meeting_user_list_no_users)
    }

    override val layoutResId: Int = R.layout.component_list_user_education

    override fun createView(ctx: Context, root: ViewGroup?): View {
        val v = super.createView(ctx, root)

        // viewHolder is only read after super.createView has built the view. Nested scrolling is
        // turned off for the list before the filter controls are set up.
        ViewCompat.setNestedScrollingEnabled(viewHolder.recyclerView, false)
        setupFilters(v)
        return v
    }

    override fun createModelFlow(): CollectionFlow {
        return CollectionFlow.createDefault(this, source = object : EntityGenerator {
            override fun isLoading(): Boolean = true
            override fun getStatus(): TypeMatcher = OrganizationKey("user")

            // Each result is imported into local entities on the main thread, because the import
            // map comes after observeOn. switchMap then pairs the latest data with every filter
            // emission, so a filter change re-filters without a new network call.
            override fun load(params: Unit): Observable<List<EntityWrapper>> {
                return mapErrorsToNetworkException(ZalveroApiManager.current
                    .getUsersAvailable())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map { r ->
                        EntityImporter.Companion.instance()
                            .updateEntities(r.getItems(), "user", true)
                            .map { EntityWrapper(it) }
                    }
                    // An empty result is passed on unchanged
                    .map { users ->
                        users.isEmpty()
                        users
                    }
                    .toObservable()
                    .switchMap { data ->
                        filterSubject.map { filter ->
                            filter.filter(data)
                        }
                    }
            }
        })
    }

    private fun currentFilter(): InnerFilter {
        // This falls back to a fresh, empty filter. Changes made to that fallback only take effect
        // once they are passed to filterSubject.onNext.
        return filterSubject.value ?: InnerFilter.default()
    }

    private fun setupFilters(view: View) {
        val binding = UserEducationBinding.bind(view)
        binding.setViewModel(this)
        val educations = RealmEntityStore
            .realmHolder
            .findAllMappedByType("education")


        val c = view.context
        val inflater = c.inflaterFrom()

        val vg = binding.tagsLayout

        // The comparator swaps its arguments, so records sort by name in descending order. For
        // example, "Law" comes before "Arts".
        educations
            .map { NameRecord(it) }
            .sortedWith(Comparator { o1, o2 -> compareValues(o2.name, o1.name) })
            .map {
                createCheckbox(it, inflater, vg)
            }.forEach {
                vg.addView(it)
            }

    }

    /**
     * Changes the same instance held in filterSubject and then re-emits it. remove drops only one
     * matching id, and checkedEducations is a list, so each check adds one entry and each uncheck
     * removes one.
     */
    private fun updateFilter(record: NameRecord, checked: Boolean) {
        val vf = currentFilter()

        if (checked) {
            vf.checkedEducations.add(record.id)
        } else {
            vf.checkedEducations.remove(record.id)
        }
        filterSubject.onNext(vf)
    }

    private fun createCheckbox(b: NameRecord, inflater: LayoutInflater, container: ViewGroup): View {

        val binding: PartialEducationCheckboxBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.partial_education_checkbox, container, false
        )

        binding.setText(b.name)
        // The listener fires only when the checked state changes, which keeps additions and
        // removals paired.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateFilter(b, isChecked)
        }

        return binding.root
    }

    /**
     * Offers every year from 1950 up to year, or up to ten past the current year when year is
     * null. The chosen year is handed to listener.
     */
    private fun showYearPicker(
        start: Int?,
        year: Int?,
        titleRes: Int,
        listener: ((Int) -> Unit)
    ) {
        // When no year is given, the upper bound is ten above the value from LocalDate.now().year.
        val endDate = year ?: (LocalDate.now().year + 10)

        // Example: year 2000 gives 51 entries, from 1950 through 2000.
        val years = IntRange(1950, endDate).toList()
        val ctx: Activity = currentActivity

        val dialogTitle = ctx.getString(titleRes)
        // indexOf returns -1 when start is null or outside the range, which is the case for both
        // callers.
        Dialogs.INSTANCE
            .createListDialog(
                ctx,
                dialogTitle,
                years.map<Int, CharSequence> { it.toString() }.toTypedArray(),
                years.indexOf(start),
                DialogInterface.OnClickListener { dialog, which ->
                    listener(years[which])
                    // which is an index into years, so years[which] converts it back to a year
                    // before the dialog is dismissed.
                    dialog.dismiss()
                }
            ).show()


    }

    /**
     * Toggles the start-year criterion. If no year is set, it opens a picker whose listener stores
     * and emits the chosen year; if a year is set, it clears it to 0. Either way the lines after
     * the branch emit at once, while the picker dialog is still open.
     */
    fun pickFromYear() {
        val vf = currentFilter()

        if (vf.fromYear == 0) {
            val endDate = LocalDate.now().year
            showYearPicker(
                null,
                endDate,
                R.string.component_list_user_education_pick_admission_year,
                listener = {
                    vf.fromYear = it
                    fromYear.set(vf.fromYear)
                    filterSubject.onNext(vf)
                }
            )

        } else {
            vf.fromYear = 0
        }
        fromYear.set(vf.fromYear)
        filterSubject.onNext(vf)
    }

    /**
     * Works the same way as pickFromYear, but for toYear and the "to" field. It uses the same
     * dialog title resource.
     */
    fun pickToYear() {
        val vf = currentFilter()

        if (vf.toYear == 0) {
            val endDate = LocalDate.now().year
            showYearPicker(
                null,
                endDate,
                R.string.component_list_user_education_pick_admission_year,
                listener = {
                    vf.toYear = it
                    toYear.set(vf.toYear)
                    filterSubject.onNext(vf)
                }
            )

        } else {
            vf.toYear = 0
        }
        toYear.set(vf.toYear)
        filterSubject.onNext(vf)
    }
}
