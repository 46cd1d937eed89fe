/*
 * Limits which days the material date picker lets the user choose. A day is refused when it is in
 * disabledDays, falls outside the year bounds or the optional minDate and maxDate, or, once any
 * selectable days have been added, is not among them; the sorted selectableDays set then also
 * decides the start, end, year range and nearest-date answers. Calendars from the picker become
 * LocalDate values, and results go back as midnight in the system zone. writeToParcel and the
 * Parcel constructor must handle the same six fields in matching order.
 */
package biz.i20.alridor.meeting.editor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class SelectableDateRange implements DateRangeLimiter
{

    /**
     * Default year bounds copied into minYear and maxYear by the public constructor; they are not
     * parcelled, and the Parcel constructor sets them to the same values.
     */
    private final int MIN_YEAR;
    private final int MAX_YEAR;
    private int minYear;
    private int maxYear;
    /**
     * Null means the lower bound is only minYear; maxDate and maxYear work the same way for the
     * upper bound.
     */
    private LocalDate minDate;
    private LocalDate maxDate;
    @NotNull
    private TreeSet<LocalDate> selectableDays;
    @NotNull
    private HashSet<LocalDate> disabledDays;

    @Override
    public int describeContents()
    {
        return 0;
    }

    private final boolean isAfterMaximum(LocalDate date)
    {
        LocalDate max = this.maxDate;
        // True when the date is after maxDate, if set, or in a year past maxYear; with maxDate
        // null and maxYear 2100, every day of 2101 is after the maximum.
        if((max == null || !date.isAfter(max)) && date.getYear() <= this.maxYear)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    private final boolean isBeforeMinimum(LocalDate date)
    {
        LocalDate min = minDate;
        // True when the date is before minDate, if set, or in a year before minYear.
        return !((min == null) || !date.isBefore(min)) || date.getYear() < this.minYear;
    }

    private final boolean isDisabled(LocalDate date)
    {
        return (this.disabledDays.contains(date) || this.isBeforeMinimum(date)) || this.isAfterMaximum(date);
    }

    private final boolean isUnselectable(LocalDate date)
    {
        // Bounds and disabled days still apply to days in the selectable set, so adding a day does
        // not make it pickable if it is disabled or out of range.
        return this.isDisabled(date) || !this.isInSelectableDays(date);
    }

    private final boolean isInSelectableDays(LocalDate date)
    {
        return this.selectableDays.isEmpty() || this.selectableDays.contains(date);
    }

    @NotNull
    @Override
    public Calendar getStartDate()
    {
        return this.toCalendar(this.getFirstDate());
    }

    @NotNull
    public final LocalDate getLastDate()
    {
        LocalDate last;
        if(!this.selectableDays.isEmpty())
        {
            last = this.selectableDays.last();
        }
        else
        {
            last = this.getMaxDate();
        }

        return last;
    }

    @NotNull
    public final LocalDate getMaxDate()
    {
        LocalDate max = this.maxDate;
        if(this.maxDate == null)
        {
            // Without maxDate the bound is the last day of maxYear.
            max = LocalDate.of(this.maxYear, Month.DECEMBER, 31);
        }

        return max;
    }

    @NotNull
    public final LocalDate getMinDate()
    {
        LocalDate min = minDate;
        if(minDate == null)
        {
            min = LocalDate.of(this.minYear, Month.JANUARY, 1);
        }

        return min;
    }

    @NotNull
    public final LocalDate getFirstDate()
    {
        LocalDate first;
        if(!this.selectableDays.isEmpty())
        {
            first = this.selectableDays.first();
        }
        else
        {
            first = this.getMinDate();
        }

        return first;
    }

    @NotNull
    @Override
    public Calendar setToNearestDate(@NotNull Calendar calendar)
    {
        LocalDate date = this.toLocalDate(calendar);
        if(!this.selectableDays.isEmpty())
        {
            // ceiling is the first selectable day on or after date and lower the last one strictly
            // before it; since the set is not empty, at least one of them exists.
            LocalDate ceiling = this.selectableDays.ceiling(date);
            LocalDate lower = this.selectableDays.lower(date);
            LocalDate targetDate;
            if(ceiling != null && lower == null)
            {
                targetDate = ceiling;
            }
            else
            {
                targetDate = null;
                if(lower != null && ceiling == null)
                {
                    targetDate = lower;
                }
            }

            if(targetDate == null && ceiling != null)
            {
                // both neighbours exist: take the closer one
                Calendar selectableCeil = this.toCalendar(ceiling);
                Calendar selectableLower = this.toCalendar(lower);
                long ceilDiff = Math.abs(selectableCeil.getTimeInMillis() - calendar.getTimeInMillis());
                long lowerDiff = Math.abs(calendar.getTimeInMillis() - selectableLower.getTimeInMillis());
                // Distances run from the picker's full time of day to midnight of each neighbour,
                // and a tie goes to ceiling; for example the 5th at 18:00 with selectable days on
                // the 4th and 5th gives ceiling 18 hours away and lower 42 hours away, so the 5th
                // is returned.
                return lowerDiff < ceilDiff ? selectableLower : selectableCeil;
            }
            else
            {
                if(targetDate == null)
                {
                    targetDate = date;
                }

                return this.toCalendar(targetDate);
            }
        }
        else
        {
            LocalDate testStart;
            // Disabled days only matter here when some are set; otherwise the date is just clamped
            // to the bounds below.
            if(!this.disabledDays.isEmpty())
            {
                testStart = date;
                if(this.isBeforeMinimum(date))
                {
                    testStart = this.getFirstDate();
                }

                LocalDate testEnd = date;
                if(this.isAfterMaximum(date))
                {
                    testEnd = this.getLastDate();
                }

                // walk inwards from both sides until an enabled day is found
                while(this.isDisabled(testStart) && this.isDisabled(testEnd))
                {
                    testStart = testStart.plusDays(1L);
                    testEnd = testEnd.minusDays(1L);
                }

                // testEnd is checked first, so when both sides reach an enabled day at the same
                // distance the earlier day wins; the result is midnight of that day.
                if(!this.isDisabled(testEnd))
                {
                    return this.toCalendar(testEnd);
                }

                if(!this.isDisabled(testStart))
                {
                    return this.toCalendar(testStart);
                }
            }

            if(this.isBeforeMinimum(date))
            {
                testStart = this.getMinDate();
            }
            else
            {
                if(!this.isAfterMaximum(date))
                {
                    // An in-range date is returned as the same Calendar object, with its time of
                    // day kept.
                    return calendar;
                }

                testStart = this.getMaxDate();
            }

            return this.toCalendar(testStart);
        }
    }

    @NotNull
    @Override
    public Calendar getEndDate()
    {
        return this.toCalendar(this.getLastDate());
    }

    @Override
    public boolean isOutOfRange(int year, int month, int day)
    {
        // The picker's month is zero-based, as in Calendar, so month 0 with day 15 becomes January
        // 15.
        LocalDate date = LocalDate.of(year, month + 1, day);
        return this.isUnselectable(date);
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags)
    {
        out.writeInt(this.minYear);
        out.writeInt(this.maxYear);
        out.writeSerializable(this.minDate);
        out.writeSerializable(this.maxDate);
        out.writeSerializable(this.selectableDays);
        out.writeSerializable(this.disabledDays);
    }

    @Override
    public int getMaxYear()
    {
        if(!this.selectableDays.isEmpty())
        {
            return this.selectableDays.last().getYear();
        }
        else
        {
            LocalDate max = this.maxDate;
            int year;
            if(max != null)
            {
                // Takes the later of maxDate's year and maxYear.
                if(max.getYear() > this.maxYear)
                {
                    year = max.getYear();
                }
                else
                {
                    year = this.maxYear;
                }
            }
            else
            {
                year = this.maxYear;
            }

            return year;
        }
    }

    @Override
    public int getMinYear()
    {
        if(!this.selectableDays.isEmpty())
        {
            return this.selectableDays.first().getYear();
        }
        else
        {
            LocalDate min = minDate;
            int year;
            if(minDate != null)
            {
                // Takes the later of minDate's year and minYear, which is the tighter lower bound.
                if(min.getYear() > this.minYear)
                {
                    year = min.getYear();
                }
                else
                {
                    year = this.minYear;
                }
            }
            else
            {
                year = this.minYear;
            }

            return year;
        }
    }

    public final void addSelectableDays(@NotNull List<LocalDate> days)
    {
        // Duplicates collapse in the set; the first non-empty call switches every method that
        // checks selectableDays over to using it.
        this.selectableDays.addAll(days);
    }

    @NotNull
    public final Calendar toCalendar(@NotNull LocalDate date)
    {
        // The returned Calendar is midnight of the given day in the system default zone.
        GregorianCalendar calendar = DateTimeUtils.toGregorianCalendar(ZonedDateTime.of(date, LocalTime.of(0, 0), ZoneId.systemDefault()));
        return calendar;
    }

    @NotNull
    public final LocalDate toLocalDate(@NotNull Calendar calendar)
    {
        // Keeps only the date part of the calendar's instant, dropping its time of day.
        LocalDate date = DateTimeUtils.toZonedDateTime(calendar).toLocalDate();
        return date;
    }

    @SuppressWarnings("unchecked")
    private SelectableDateRange(@NotNull Parcel in)
    {
        // Reads fields in the order written by writeToParcel.
        this.MIN_YEAR = 1900;
        this.MAX_YEAR = 2100;
        this.minYear = in.readInt();
        this.maxYear = in.readInt();
        this.minDate = (LocalDate) in.readSerializable();
        this.maxDate = (LocalDate) in.readSerializable();
        this.selectableDays = (TreeSet<LocalDate>) in.readSerializable();
        this.disabledDays = (HashSet<LocalDate>) in.readSerializable();
    }

    public static final Parcelable.Creator<SelectableDateRange> CREATOR = new Parcelable.Creator<SelectableDateRange>()
    {
        @Override
        public SelectableDateRange createFromParcel(Parcel in)
        {
            return new SelectableDateRange(in);
        }

        @Override
        public SelectableDateRange[] newArray(int size)
        {
            return new SelectableDateRange[size];
        }
    };

    public SelectableDateRange()
    {
        this.MIN_YEAR = 1900;
        this.MAX_YEAR = 2100;
        this.minYear = this.MIN_YEAR;
        this.maxYear = this.MAX_YEAR;
        this.selectableDays = new TreeSet<>();
        this.disabledDays = new HashSet<>();
    }
}
