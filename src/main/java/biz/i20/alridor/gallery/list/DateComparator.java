package biz.i20.alridor.gallery.list;

import java.util.Comparator;

final class DateComparator<T> implements Comparator<n.d.a.g_2> {
	public static final DateComparator INSTANCE;

	/**
	 * Ascending natural order of the keys; a null key throws NullPointerException.
	 */
	@Override
	public final int compare(n.d.a.g_2 a, n.d.a.g_2 b) {
		return a.compareTo(b);
	}

	static {
		DateComparator comparator = new DateComparator<>();
		INSTANCE = comparator;
	}
}
