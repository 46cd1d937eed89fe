/*
 * Orders LocalDate keys ascending through LocalDate.compareTo; DateGroupMapper uses the shared
 * INSTANCE so older days come first.
 */
package biz.i20.alridor.gallery.list;

import org.threeten.bp.LocalDate;
import java.util.Comparator;

final class DateComparator<T> implements Comparator<LocalDate> {
	public static final DateComparator INSTANCE;

	@Override
	public final int compare(LocalDate a, LocalDate b) {
		return a.compareTo(b);
	}

	static {
		DateComparator comparator = new DateComparator<>();
		INSTANCE = comparator;
	}
}
