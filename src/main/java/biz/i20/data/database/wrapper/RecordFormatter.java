/*
 * Builds a one-line text description of an EntityWrapper, choosing the format by the entity's
 * type. Events, sections and meetings get their name plus start and end times. Menu, news, note
 * and user entities are handed to dedicated builders. Other entities whose only parameter is a
 * date show that date, and the rest show type, id and name.
 */
package biz.i20.data.database.wrapper;

import app.calendar.events.DocumentUtilsKt;
import biz.i20.data.database.d.q.account.AccountItem;
import biz.i20.data.database.profile.Profile;

import java.util.Iterator;
import java.util.List;

/**
 * Форматирование записи базы данных в удобочитаемый текст.
 */

public final class RecordFormatter
{
    public static final RecordFormatter INSTANCE;
    
    private RecordFormatter() {
        super();
    }
    
    private final boolean hasDateParam(final EntityWrapper entityWrapper) {
        final List<String> list = kotlin.collections.CollectionsKt.listOf("date", "dateStart", "dateEnd");
        List<ParamWrapper> params = entityWrapper.getParams();
        // True only when the entity has exactly one parameter whose key is date, dateStart or
        // dateEnd. With zero or several parameters the key stays null, which the list never
        // contains.
        final boolean single = params.size() == 1;
        String key = null;
        if (!single) {
            params = null;
        }
        if (params != null) {
            final ParamWrapper param = kotlin.collections.CollectionsKt.first((List<? extends ParamWrapper>)params);
            if (param != null) {
                key = param.getKey();
            }
        }
        return kotlin.collections.CollectionsKt.contains((List<?>)list, key);
    }
    
    private final String describeDate(final EntityWrapper entity) {
        // Picks the first of date, dateStart and dateEnd that exists, in that order, and prints it
        // through ZonedDateTime.toString. It returns "" if none exists, though describe calls it
        // only after hasDateParam found one.
        final Iterator iterator = kotlin.collections.CollectionsKt.listOf("date", "dateStart", "dateEnd").iterator();
        Object first;
        do {
            first = null;
            if (!iterator.hasNext()) {
                break;
            }
            first = iterator.next();
        } while (!entity.hasParam((String)first));
        final String key = (String)first;
        if (key == null) {
            return "";
        }
        return new StringBuilder().append("Дата ").append(entity.getZonedDateTime(key).toString()).toString();
    }
    
    private final String describeMenu(final EntityWrapper entityWrapper) {
        return new AccountItem(entityWrapper).toString();
    }
    
    private final String describeNews(final EntityWrapper entityWrapper) {
        final String ellipsize = DocumentUtilsKt.ellipsize(entityWrapper.getString("name"), 10);
        // getZonedDateTime turns a missing date into the epoch start rather than failing, and the
        // name goes through ellipsize with the argument 10.
        return entityWrapper.getVersion() + ", " + entityWrapper.getZonedDateTime("date") + ", " + ellipsize;
    }
    
    private final String describeNote(final EntityWrapper entityWrapper) {
        // Without a note found by findNestedNote, a fixed message is returned. Otherwise the text
        // shows that entity's version and type, followed by this note's text passed through
        // ellipsize with 30.
        final EntityWrapper nestedNote = entityWrapper.findNestedNote();
        if (nestedNote == null) {
            return "Заметка не привязанная ни к чему.";
        }
        return "Заметка для " + nestedNote.getVersion() + ':' + nestedNote.getType() + ". " + DocumentUtilsKt.ellipsize(entityWrapper.getString("text"), 30);
    }
    
    public final String describe(final EntityWrapper entity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "e");
        final StringBuilder sb = new StringBuilder();
        sb.append("Type=");
        sb.append(entity.getType());
        // The "$" is written literally, so version 42 shows as Id=$42.
        sb.append(" Id=$");
        sb.append(entity.getVersion());
        String text = sb.toString();
        if (kotlin.collections.CollectionsKt.listOf("event", "section", "meeting").contains(entity.getType())) {
            // A missing dateStart reads as the epoch start in the default zone, so such records
            // still print a Start value. End is added only when dateEnd exists.
            final org.threeten.bp.LocalDateTime dateTime = entity.getDateTime("dateStart");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(text);
            sb2.append(" Name=");
            sb2.append(entity.getString("name"));
            sb2.append(" Start=");
            sb2.append(dateTime);
            text = sb2.toString();
            if (!entity.hasParam("dateEnd")) {
                return text;
            }
            final org.threeten.bp.LocalDateTime dateTime2 = entity.getDateTime("dateEnd");
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(text);
            sb3.append(" End=");
            sb3.append(dateTime2);
            return sb3.toString();
        }
        else {
            // These branches return the helper's text alone, without the Type and Id prefix built
            // above.
            if (entity.isType("menu")) {
                return this.describeMenu(entity);
            }
            if (entity.isType("news")) {
                return this.describeNews(entity);
            }
            if (entity.isType("note")) {
                return this.describeNote(entity);
            }
            if (entity.isType("user")) {
                return new Profile(entity).toString();
            }
            if (this.hasDateParam(entity)) {
                return this.describeDate(entity);
            }
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(text);
            sb4.append(" ");
            sb4.append(entity.getString("name"));
            return sb4.toString();
        }
    }
    
    static {
        // Created once when the class loads; the private constructor prevents other instances.
        INSTANCE = new RecordFormatter();
    }
}
