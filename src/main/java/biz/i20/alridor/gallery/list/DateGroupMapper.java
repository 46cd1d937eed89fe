/*
 * Groups entities into labeled sections by the calendar day of their "date" field. group buckets
 * the entities by LocalDate, keeping input order within each day, then sorts the buckets by date
 * ascending. Each bucket becomes an EntityGroup whose bold TextModel label comes from toDateLabel.
 * The Context is used only to resolve the today and yesterday strings.
 */
package biz.i20.alridor.gallery.list;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDate;
import android.content.Context;
import android.graphics.Typeface;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupingStrategy;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DateGroupMapper implements GroupingStrategy {
	private final Context context;
	/**
	 * Both patterns take month names from the default locale; the short pattern leaves out the
	 * year.
	 */
	private static final DateTimeFormatter shortDateFormat = DateTimeFormatter.ofPattern("dd MMMM");
	private static final DateTimeFormatter longDateFormat = DateTimeFormatter.ofPattern("dd MMMM yyyy");

	// Today and yesterday get named labels; other dates are formatted, with the year only when it differs.
	private final TextModel toDateLabel(LocalDate date) {
		Context labelContext;
		int labelResId;
		String label;
		if (DateUtilsKt.isToday(date)) {
			labelContext = this.context;
			labelResId = StringIds.today;
			label = labelContext.getString(labelResId);
		} else if (DateUtilsKt.isYesterday(date)) {
			labelContext = this.context;
			labelResId = StringIds.yesterday;
			label = labelContext.getString(labelResId);
		} else {
			// For any day other than today or yesterday, the label is a two-digit day and the full
			// month name, and the long pattern adds the year.
			DateTimeFormatter format = DateUtilsKt.isAnotherYear(date) ? longDateFormat : shortDateFormat;
			label = format.format(date);
		}

		return new TextModel(label, null, null, null, null, null, null, null, null, null, Typeface.DEFAULT_BOLD, 1022, null);
	}

	@Override
	public List<EntityGroup> group(List<EntityWrapper> data) {
		Intrinsics.checkNotNullParameter(data, "data");
		// Insertion-ordered map from day to entities; the sorted copy made below decides the final
		// group order.
		Map groupedByDate = (Map)(new LinkedHashMap());
		Iterable entities = (Iterable)data;
		Iterator iterator = entities.iterator();

		while(iterator.hasNext()) {
			Object element = iterator.next();
			EntityWrapper it = (EntityWrapper)element;
			// Entities whose date values differ only in time of day share one key and therefore
			// one group.
			LocalDate key = it.getDateTime("date").toLocalDate();
			Object group = groupedByDate.get(key);
			if (group == null) {
				group = new ArrayList();
				groupedByDate.put(key, group);
			}

			((List)group).add(element);
		}

		// Sorting with DateComparator puts the oldest day first. For example, entities dated
		// yesterday, today and yesterday again give a yesterday group holding the first and third
		// entities, followed by a today group.
		groupedByDate = (Map)MapsKt.toSortedMap((Map)groupedByDate, DateComparator.INSTANCE);
		Collection groups = (Collection)(new ArrayList(groupedByDate.size()));
		Iterator entryIterator = groupedByDate.entrySet().iterator();

		while(entryIterator.hasNext()) {
			Map.Entry entry = (Map.Entry)entryIterator.next();
			TextModel label = this.toDateLabel((LocalDate)entry.getKey());
			Object value = entry.getValue();
			Intrinsics.checkNotNullExpressionValue(value, "entry.value");
			Collection groupItems = (Collection)((List)value);
			groups.add(new EntityGroup(label, (List) groupItems));
		}

		// Empty input yields an empty list, and no group is ever empty, because a bucket is
		// created only when an entity is added to it.
		return (List)groups;
	}

	public DateGroupMapper(Context ctx) {
		super();
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		this.context = ctx;
	}
}
