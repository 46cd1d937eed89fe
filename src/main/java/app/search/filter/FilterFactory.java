/*
 * Turns filter settings into Filter objects by looking up the type string in the settings, and
 * builds a time-window filter from optional start and end values. forModel reads the type from the
 * settings and passes it to createByType, which holds the whole mapping, so a new filter type
 * needs a new case there.
 */
package app.search.filter;

import biz.i20.alridor.filter.CanIChatFilter;
import biz.i20.alridor.filter.CanMeetFilter;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.filter.AccessFilter;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.filter.CurrentTimeFilter;
import biz.i20.data.database.filter.DateEqualFilter;
import biz.i20.data.database.filter.EntityTypeFilter;
import biz.i20.data.database.filter.FieldExistenceFilter;
import biz.i20.data.database.filter.FieldFilter;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.filter.MineFilter;
import biz.i20.data.database.filter.MyScheduleFilter;
import biz.i20.data.database.filter.NowFilter;
import biz.i20.data.database.filter.PassThroughFilter;
import biz.i20.data.database.filter.PrivateFilter;
import biz.i20.data.database.filter.ProgramFilter;
import biz.i20.data.database.filter.RelationshipFilter;
import biz.i20.data.database.filter.SearchFilter;
import biz.i20.data.database.filter.StatusFilter;
import biz.i20.data.database.filter.ValueFilter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterFactory {

    public static final FilterFactory instance;

    private FilterFactory() {
    }

    @NotNull
    public final Filter forModel(@NotNull FilterSettings model) {
        return createByType(model.getType(), model);
    }

    /**
     * Matching is exact and case-sensitive, because switch on a String compares with equals; a
     * null type or any string not listed, such as "Substring", falls through to a
     * PassThroughFilter. The chosen filter receives the same settings reference, even when it is
     * null.
     */
    @NotNull
    public final Filter createByType(@Nullable String type, @Nullable FilterSettings model) {
        // This null check is needed because a switch on a null String throws NullPointerException.
        if (type != null) {
            switch (type) {
                case "filterEntityType":
                    return new EntityTypeFilter(model);
                case "private":
                    return new PrivateFilter(model);
                case "filterStatusValues":
                    return new StatusFilter(model);
                case "substring":
                    return new SearchFilter(model);
                case "date_equal":
                    return new DateEqualFilter(model);
                case "filterCanIMeetWithUser":
                    return new CanMeetFilter(model);
                case "filterCanIChatWithUser":
                    return new CanIChatFilter(model);
                case "field_existence":
                    return new FieldExistenceFilter(model);
                case "field":
                    return new FieldFilter(model);
                case "now":
                    return new NowFilter(model);
                case "current_time":
                    return new CurrentTimeFilter(model);
                case "key":
                    return new ValueFilter(model);
                case "program":
                    return new ProgramFilter(model);
                case "relationship":
                    return new RelationshipFilter(model);
                case "content":
                    return new ContentFilter(model);
                case "access":
                    return new AccessFilter(model);
                case "mine":
                    return new MineFilter(model);
                case "mySchedule":
                    return new MyScheduleFilter(model);
            }
        }

        return new PassThroughFilter(model);
    }

    /**
     * Both bounds are stored under "startTime" and "endTime" on a CurrentTimeFilter, the same
     * class the "current_time" type gives, and null values are passed to put as they are.
     */
    @NotNull
    public final Filter createDateRange(@Nullable Integer startTime, @Nullable Integer endTime) {
        CurrentTimeFilter filter = new CurrentTimeFilter(null, 1, null);
        filter.put("startTime", startTime);
        filter.put("endTime", endTime);
        return filter;
    }

    static {
        instance = new FilterFactory();
    }
}
