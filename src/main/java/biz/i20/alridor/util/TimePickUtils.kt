package biz.i20.alridor.util

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Date and time pickers as Singles: each opens at the given moment and succeeds with the picked
 * value; a dismissed picker picks nothing, and disposing the pick closes it.
 */
object TimePickUtils {

    fun pickDate(ctx: Context, initial: LocalDateTime): Single<LocalDate> = Single.create { emitter ->
        val dialog = DatePickerDialog(ctx, { _, year, month, day ->
            // The picker counts months from zero.
            emitter.onSuccess(LocalDate.of(year, month + 1, day))
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth)
        emitter.setCancellable { dialog.dismiss() }
        dialog.show()
    }

    fun pickTime(ctx: Context, initial: LocalTime): Single<LocalTime> = Single.create { emitter ->
        val dialog = TimePickerDialog(ctx, { _, hour, minute ->
            emitter.onSuccess(LocalTime.of(hour, minute))
        }, initial.hour, initial.minute, DateFormat.is24HourFormat(ctx))
        emitter.setCancellable { dialog.dismiss() }
        dialog.show()
    }

    /** The picked time goes to [onTimeSet]; a dismissed picker calls nothing. */
    fun pickTime(ctx: Context, initial: LocalTime, onTimeSet: (LocalTime) -> Unit) {
        pickTime(ctx, initial).subscribe({ onTimeSet(it) }, {})
    }

    fun pickDateTime(ctx: Context, initial: LocalDateTime): Single<LocalDateTime> =
        pickDate(ctx, initial).flatMap { date ->
            Single.create<LocalDateTime> { emitter ->
                val dialog = TimePickerDialog(ctx, { _, hour, minute ->
                    emitter.onSuccess(date.atTime(hour, minute))
                }, initial.hour, initial.minute, DateFormat.is24HourFormat(ctx))
                emitter.setCancellable { dialog.dismiss() }
                dialog.show()
            }
        }
}
