/*
 * Text search filter with settings type "substring": an entity passes when the "SEARCH_TEXT" param
 * appears, ignoring case, in its unique number, its name, its program's name, fields chosen by its
 * type, or the names of its linked places. The search is skipped, and the input returned
 * unchanged, when the text is blank or shorter than "minTextLength". Type-specific checks reach
 * into linked users, places, terms and catalogs, the last two together with their ancestors. The
 * program list used for program-name matches is loaded lazily, once per instance.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.event.EventItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class SearchFilter extends Filter {
    /**
     * Person fields checked for user entities, in this order.
     */
    private static final List<String> SEARCH_FIELDS = CollectionsKt.listOf("surName", "oldSurName", "patronymic", "profession");
    /**
     * Loaded from the store by ProgramsLoader on first use, then reused for every entity this
     * instance checks.
     */
    private final Lazy programs = LazyKt.lazy(ProgramsLoader.INSTANCE);

    private final boolean matchesAnyField(EntityWrapper entityWrapper, String text) {
        // The program-name check also covers the entity's own name, so every type gets a name
        // match.
        return matchesProgramName(entityWrapper, text) || matchesByType(entityWrapper, text);
    }

    private final boolean matchesByType(EntityWrapper entityWrapper, String text) {
        // Any type other than these five finds no match here, but it can still pass by name,
        // program name, unique number or place.
        switch (entityWrapper.getType()) {
            case "exhibit":
                return matchesExhibit(entityWrapper, text);
            case "user":
                return matchesUser(entityWrapper, text);
            case "event":
                return matchesEvent(entityWrapper, text);
            case "organization":
                return matchesPlaceName(entityWrapper, text);
            case "section":
                return matchesSection(entityWrapper, text);
            default:
                break;
        }
        return false;
    }

    private final boolean matchesEvent(EntityWrapper entityWrapper, String text) {
        // An event matches on info, on description, on any linked user's person fields, or on a
        // linked place's name.
        if (StringsKt.contains(entityWrapper.getString("info"), text, true) || StringsKt.contains(entityWrapper.getString("description"), text, true)) {
            return true;
        }
        boolean any = false;
        List<EntityWrapper> users = entityWrapper.getItemsOfType("user");
        for (EntityWrapper user : users) {
            if (matchesUser(user, text)) {
                any = true;
                break;
            }
        }
        return any || matchesPlaceName(entityWrapper, text);
    }

    private final boolean matchesExhibit(EntityWrapper entityWrapper, String text) {
        // The checks short-circuit from left to right, so info is tried before the nested lookups.
        return StringsKt.contains(entityWrapper.getString("info"), text, true) || matchesNestedName(entityWrapper, "term", text) || matchesNestedName(entityWrapper, "catalog", text) || matchesPlaceName(entityWrapper, text);
    }

    /**
     * Each linked item of the given type expands through SelfWithChildren to its ancestors
     * followed by itself, passes through AccessFilters.filterObjectSequence, and is reduced to a
     * name; the names are compared lazily, stopping at the first hit.
     */
    private final boolean matchesNestedName(EntityWrapper entityWrapper, String type, String text) {
        // names of the linked items together with their ancestors
        Iterator names = kotlin.sequences.SequencesKt.map(app.access.AccessFilters.INSTANCE.filterObjectSequence(SequencesKt.flatMap(CollectionsKt.asSequence(entityWrapper.getItemsOfType(type)), SelfWithChildren.INSTANCE)), EntityNameMapper.INSTANCE).iterator();
        while (names.hasNext()) {
            if (StringsKt.contains((String) names.next(), text, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers all place names first and then scans them; filterEntities calls this again after
     * matchesAnyField, so events, exhibits and organizations may have their places checked twice.
     */
    private final boolean matchesPlaceName(EntityWrapper entityWrapper, String text) {
        Iterable<EntityWrapper> places = entityWrapper.getItemsOfType("place");
        List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
        Iterator<EntityWrapper> it = places.iterator();
        while (it.hasNext()) {
            names.add(it.next().getString("name"));
        }
        if (!names.isEmpty()) {
            Iterator<String> it2 = names.iterator();
            while (it2.hasNext()) {
                if (StringsKt.contains(it2.next(), text, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean matchesProgramName(EntityWrapper entityWrapper, String text) {
        if (StringsKt.contains(entityWrapper.getString("name"), text, true)) {
            return true;
        }
        EventItem programItem = null;
        // Each program's id is compared with getEntityId, not getId, and a null getEntityId finds
        // no program.
        for (EventItem item : getPrograms()) {
            int programId = item.getId();
            Integer entityId = entityWrapper.getEntityId();
            if (entityId != null && programId == entityId.intValue()) {
                programItem = item;
                break;
            }
        }
        String programName;
        if (programItem != null && (programName = programItem.getName()) != null) {
            return StringsKt.contains(programName, text, true);
        }
        return false;
    }

    private final boolean matchesSection(EntityWrapper entityWrapper, String text) {
        return StringsKt.contains(entityWrapper.getString("info"), text, true);
    }

    private final boolean matchesUniqueNumber(EntityWrapper entityWrapper, String text) {
        Integer number = entityWrapper.getInteger("uniqueNumber");
        String value;
        // A stored integer is compared as its decimal text, otherwise the raw string is tried; for
        // example, uniqueNumber 1024 matches the text "02".
        if (number == null || (value = String.valueOf(number.intValue())) == null) {
            value = entityWrapper.getStringOrNull("uniqueNumber");
        }
        return value != null ? StringsKt.contains(value, text, true) : false;
    }

    private final boolean matchesUser(EntityWrapper entityWrapper, String text) {
        List<String> fields = SEARCH_FIELDS;
        if (!fields.isEmpty()) {
            for (String key : fields) {
                if (StringsKt.contains(entityWrapper.getString(key), text, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final List<EventItem> getPrograms() {
        return (List) this.programs.getValue();
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        String text = getString("SEARCH_TEXT");
        int minLen = getInt("minTextLength");
        // For example, with minTextLength 3, both "ab" and "   " return the input list unchanged.
        if (text.length() < minLen || StringsKt.isBlank(text)) {
            return entities;
        }
        Collection<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper it : entities) {
            // An entity is kept on the first check that matches, and the result keeps the input
            // order.
            if (matchesUniqueNumber(it, text) || matchesAnyField(it, text) || matchesPlaceName(it, text)) {
                result.add(it);
            }
        }
        return (List) result;
    }

    public SearchFilter(FilterSettings filterSettings) {
        super(filterSettings, "substring");
    }
}
