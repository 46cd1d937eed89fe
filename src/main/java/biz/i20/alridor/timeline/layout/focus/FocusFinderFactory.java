package biz.i20.alridor.timeline.layout.focus;

import biz.i20.alridor.settings.SettingsManager;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import media.types.ArrayTypeMatcher;
import media.types.OrganizationKey;
import media.types.TypeMatcher;

/**
 * The factory for determining what type of {@link FocusFinder} to use.
 */
public final class FocusFinderFactory {
    public static final FocusFinderFactory INSTANCE = new FocusFinderFactory();
    private static final List<String> FOCUS_TYPES;

    /**
     * Create a new {@link FocusFinder} when scrolling to the current event is enabled
     * and the data source holds events or meetings.
     *
     * @param typeMatcher the type of entities that are used as a data source
     * @return a FocusFinder if the given type matches, null otherwise
     */
    public static final FocusFinder create(final TypeMatcher typeMatcher) {
        // The setting is read on every call, so turning it off makes the next call return null.
        return INSTANCE.isMeetingEvent(typeMatcher) ? new DefaultFocusFinder() : null;
    }

    /**
     * True only when scroll-to-current-event is enabled and one of two cases holds. Either the
     * matcher is an OrganizationKey of type event or meeting, or it is an ArrayTypeMatcher whose
     * converted types equal FOCUS_TYPES.
     */
    private final boolean isMeetingEvent(final TypeMatcher typeMatcher) {
        boolean eventOrMeeting = SettingsManager.Companion.getInstance().isScrollToCurrentEvent() && ((typeMatcher instanceof OrganizationKey && FOCUS_TYPES.contains(((OrganizationKey) typeMatcher).getType())) || (typeMatcher instanceof ArrayTypeMatcher && Intrinsics.areEqual(FOCUS_TYPES, ArraysKt.toList(((ArrayTypeMatcher) typeMatcher).getTypes()))));

        return eventOrMeeting;
    }

    private FocusFinderFactory() {
    }

    static {
        FOCUS_TYPES = CollectionsKt.listOf("event", "meeting");
    }

}
