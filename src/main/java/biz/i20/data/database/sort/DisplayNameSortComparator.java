/*
 * Orders entities by a display string. Entities of type "user" use their Profile display name, and
 * all others use "name", then "title", then an empty string. Comparison is case-sensitive
 * String.compareTo. The sort model is only stored and returned for the SortComparator contract.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayNameSortComparator implements SortComparator {
    private SortSpec sortModel;

    private String displayName(EntityWrapper entity) {
        String type = entity.getType();
        switch (type) {
            case "user" ->
                    {
                        return new Profile(entity).getDisplayName();
                    }
            default ->
                // Попытка взять "name" или "title"
                    {
                        return nameOrTitle(entity);
                    }
        }
    }

    private String nameOrTitle(EntityWrapper entity) {
        String n = entity.getStringOrNull("name");
        if (n == null) {
            n = entity.getStringOrNull("title");
        }
        // An entity with neither field yields "", which sorts before any non-empty name.
        return n != null ? n : "";
    }

    /**
     * Both display strings are rebuilt on every comparison, because nothing here caches them.
     */
    @Override
    public int compare(EntityWrapper o1, EntityWrapper o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // Сравнение по строковому отображению
        return displayName(o1).compareTo(displayName(o2));
    }

    @Override
    public void setSortModel(SortSpec sortModel) {
        this.sortModel = sortModel;
    }

    @Override
    public SortSpec getSortModel() {
        return sortModel;
    }
}
