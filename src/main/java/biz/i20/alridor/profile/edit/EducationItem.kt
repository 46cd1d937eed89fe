/*
 * Backs one education entry in the profile editor. It mirrors the entry's institution name and
 * years into observable strings, lets the user change the years through list dialogs and the
 * institution through onInstitutionPicked, and validates the entry. Each change writes to
 * pendingEducation first and then calls updateFields, so the observables follow the entry.
 * hasAvatar serves as the validation check and sets the three wrong flags as it runs, while
 * setFlagged marks the item as required.
 */
package biz.i20.alridor.profile.edit

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.databinding.ObservableInt
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ThreeIncludeBinding
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.EntityWrapper
import org.threeten.bp.LocalDate

class EducationItem(
    val oOverallItemsCount: ObservableInt,
    val order: Int,
    val pendingEducation: UserEducationEntry,
    val onInstitutionClick: (EducationItem) -> Unit,
    val onRemoveClick: (EducationItem) -> Unit,
    private val activity : ScreenActivity?
) : DataBindingItem<ThreeIncludeBinding>(), ValidatedItem {

    /**
     * Each var below reads and writes through the observable declared just before it.
     */
    private val requiredState = BooleanObservable()
    private var required by requiredState

    val institutionWrongState = BooleanObservable()

    var institutionWrong by institutionWrongState

    val yearOfAdmissionWrongState = BooleanObservable()

    var yearOfAdmissionWrong by yearOfAdmissionWrongState

    val yearOfGraduationWrongState = BooleanObservable()

    var yearOfGraduationWrong by yearOfGraduationWrongState

    val currentInstitutionTitleState = StringObservable()

    var currentInstitutionTitle by currentInstitutionTitleState

    val yearOfAdmissionState = StringObservable()

    var yearOfAdmission by yearOfAdmissionState

    val yearOfGraduationState = StringObservable()

    var yearOfGraduation by yearOfGraduationState

    private val layoutResId = LayoutIds.item_my_profile_user_education
    /**
     * The identifier comes from the entry's uuid, so it stays stable when the list is rebuilt. Setting identifier
     * can replace it.
     */
    private var itemIdentifier = pendingEducation.uuid.hashCode()!!.toLong()

    init {
        updateFields()
    }

    /**
     * A missing institution or year sets the matching string to null.
     */
    private fun updateFields() {
        currentInstitutionTitle = pendingEducation.education?.getString("name")
        yearOfAdmission = pendingEducation.admissionYear?.toString()
        yearOfGraduation = pendingEducation.graduationYear?.toString()

    }


    fun pickAdmissionYear() = with(pendingEducation){
        showYearPicker(admissionYear,LocalDate.now().getYear(),StringIds.component_my_profile_pick_admission_year){
            admissionYear = it
            // Keeps admission no later than graduation: picking 2015 while graduation is 2012
            // moves graduation to 2015.
            if (graduationYear?.let { end -> end < it } == true) graduationYear = it
            updateFields()
        }
    }

    fun pickGraduationYear() = with(pendingEducation){
        // No last year is passed here, so the list runs to ten years past the current one.
        showYearPicker(graduationYear,null,StringIds.component_my_profile_pick_graduation_year){
            graduationYear = it
            // Picking graduation 2010 while admission is 2012 pulls admission back to 2010.
            if (admissionYear?.let { start -> start > it } == true) admissionYear = it
            updateFields()
        }
    }

    fun showYearPicker(currentYear: Int?,lastYear: Int?,@StringRes titleRes: Int,yearPicked : (Int)->Unit) {
        val last = lastYear ?: (LocalDate.now().getYear() + 10)
        val years = (1950..last).toList()
        val items = years.map { it.toString() }.toTypedArray()
        // indexOf gives -1 when no year is set or when the year lies outside 1950..last.
        val currentIndex = years.indexOf(currentYear)
        // Requires a non-null activity; a null one throws here.
        val ctx = activity!!
        // The items are built from years in the same order, so the clicked index maps straight
        // back to a year.
        Dialogs.INSTANCE.createListDialog(
            ctx,
            ctx.getString(titleRes),
            items,
            currentIndex,
            DialogInterface.OnClickListener { dialog, which ->
                yearPicked(years[which])
                dialog.dismiss()
            }).show()
    }

    fun onInstitutionPicked(institution: EntityWrapper) {
        this.pendingEducation.education = institution
        updateFields()
    }

    override var identifier: Long
        get() = itemIdentifier
        set(uniqueItemIdentifier) {
            itemIdentifier = uniqueItemIdentifier
        }

    override fun setFlagged(flagged: Boolean) {
        required = flagged
    }

    override fun isFlagged(): Boolean = required

    /**
     * The item-level wrong flag is ignored; the per-field flags come from hasAvatar.
     */
    override fun setWrong(wrong: Boolean) = Unit

    override fun hasAvatar(): Boolean {
        pendingEducation.apply {

            // Sets the field flags as a side effect so the view can mark each missing value; the
            // result is true only when all three values are present.
            yearOfAdmissionWrong = admissionYear == null
            yearOfGraduationWrong = graduationYear == null
            institutionWrong = education == null
        }

        return listOf(yearOfAdmissionWrong, yearOfGraduationWrong, institutionWrong).none { it }
    }

    /**
     * Overriding type fixes the layout for the whole type, layoutRes and layoutId chain in
     * DataBindingItem.
     */
    override val type: Int get() = layoutResId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EducationItem) return false
        // Two items match only if the base equality holds and they wrap equal entries; hashCode
        // combines the same two parts.
        if (!super.equals(other)) return false

        if (pendingEducation != other.pendingEducation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + pendingEducation.hashCode()
        return result
    }


}
