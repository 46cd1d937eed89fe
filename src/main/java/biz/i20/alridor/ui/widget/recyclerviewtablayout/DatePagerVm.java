/*
 * Immutable value for one date tab: a LocalDate, a dummy flag and a Date converted from the
 * LocalDate when the object is built. Equality and hashing use only the LocalDate and the flag,
 * since the Date is derived from the LocalDate.
 */
package biz.i20.alridor.ui.widget.recyclerviewtablayout;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import biz.i20.alridor.util.extensions.DateUtilsKt;
import org.threeten.bp.LocalDate;

public final class DatePagerVm {

    private final LocalDate localDate;
    private final boolean dummy;
    private final Date date;

    public DatePagerVm(LocalDate localDate, boolean isDummy) {
        this.localDate = localDate;
        this.dummy = isDummy;
        // Converted once here, so getDate() returns the same object on every call instead of
        // converting again.
        this.date = DateUtilsKt.toDate(localDate);
    }

    public Date getDate() {
        return date;
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public boolean isDummy() {
        return dummy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DatePagerVm)) return false;
        DatePagerVm datePagerVm = (DatePagerVm) other;
        return Intrinsics.areEqual(localDate, datePagerVm.localDate) &&
                dummy == datePagerVm.dummy;
    }

    @Override
    public int hashCode() {
        int result = localDate != null ? localDate.hashCode() : 0;
        // Combines the two fields as 31 * dateHash + flag, so a dummy and a real tab for one date
        // differ by exactly 1.
        result = 31 * result + (dummy ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DatePagerVm(localDate=" + localDate + ", isDummy=" + dummy + ")";
    }
}
