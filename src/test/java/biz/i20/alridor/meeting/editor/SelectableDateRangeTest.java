package biz.i20.alridor.meeting.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/**
 * The meeting editor's date picker, limited to the event days as MeetingCreateView.pickDate sets it
 * up: only those days can be picked, and a day between them moves to the nearest one.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectableDateRangeTest {

    private static final LocalDate FIRST = LocalDate.of(2026, 12, 14);
    private static final LocalDate SECOND = LocalDate.of(2026, 12, 20);

    private static SelectableDateRange eventDays() {
        SelectableDateRange days = new SelectableDateRange();
        days.addSelectableDays(Arrays.asList(SECOND, FIRST));
        return days;
    }

    // The picker passes zero-based months.
    private static boolean outOfRange(SelectableDateRange days, LocalDate date) {
        return days.isOutOfRange(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    @Test
    public void onlyTheEventDaysArePickableAndOtherDaysMoveToTheNearestOne() {
        SelectableDateRange days = eventDays();

        assertFalse(outOfRange(days, FIRST));
        assertFalse(outOfRange(days, SECOND));
        assertTrue(outOfRange(days, FIRST.plusDays(1)));
        assertTrue(outOfRange(days, SECOND.plusDays(1)));

        assertEquals(FIRST, days.toLocalDate(days.getStartDate()));
        assertEquals(SECOND, days.toLocalDate(days.getEndDate()));

        Calendar nearFirst = days.setToNearestDate(days.toCalendar(FIRST.plusDays(2)));
        assertEquals(FIRST, days.toLocalDate(nearFirst));
        Calendar nearSecond = days.setToNearestDate(days.toCalendar(SECOND.minusDays(2)));
        assertEquals(SECOND, days.toLocalDate(nearSecond));
        Calendar afterAll = days.setToNearestDate(days.toCalendar(SECOND.plusDays(30)));
        assertEquals(SECOND, days.toLocalDate(afterAll));

        // the picker keeps the limiter in its saved state and reads it back after a rotation
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(days, 0);
        parcel.setDataPosition(0);
        SelectableDateRange restored = parcel.readParcelable(SelectableDateRange.class.getClassLoader());
        parcel.recycle();
        assertFalse(outOfRange(restored, SECOND));
        assertTrue(outOfRange(restored, FIRST.plusDays(1)));
    }
}
