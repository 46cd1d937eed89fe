/*
 * Joins field names into a dot-separated path with no prefix, suffix or truncation, so ("a", "b")
 * gives "a.b".
 */
package app.calendar.events;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class PathBuilder {

    public static final PathBuilder instance;

    private PathBuilder() {
    }

    @NotNull
    public final String join(@NotNull String... fields) {
        return ArraysKt.joinToString(fields, ".", "", "", -1, "...", null);
    }

    static {
        instance = new PathBuilder();
    }
}
