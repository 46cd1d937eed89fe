/*
 * Holds the display values of one contest card: name, place, formatted time, whether the contest
 * is active, and an optional registration indicator. Factory.create reads these values from
 * EventDetails. It formats the time and builds the indicator with the parent item's current
 * activity as context. Value equality over all five fields lets list items compare by content.
 */
package biz.i20.alridor.contest.list;

import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.eventtext.EventTimeText;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.catalog.EventDetails;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContestVm {
    /**
     * Shared factory; the null argument only selects the public constructor.
     */
    public static final Factory factory = new Factory(null);

    private final boolean active;
    /**
     * Null when no registration badge should be shown.
     */
    private final RegistrationIndicatorVm indicatorVm;
    private final String name;
    private final String placeName;
    private final String time;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ContestVm create(EventDetails c, ContestListItem parentComponent) {
            Intrinsics.checkNotNullParameter(c, "c");
            Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
            // The current activity serves as the context both for formatting the time and for the
            // indicator's strings.
            ScreenActivity scope = parentComponent.getCurrentActivity();
            EventTimeText timeText = new EventTimeText(c.getEntity());
            // Shown in the place row of the card.
            String placeName = EventTimeFormatter.helpers.getPlaceName(c.getEntity());
            boolean active = c.isActive();
            // The indicator may be null, while name, place and time must be non-null or the
            // constructor throws.
            return new ContestVm(c.getName(), placeName, timeText.formatTime(scope), active, RegistrationIndicatorVm.factory.create(c, scope));
        }
    }

    public ContestVm(String name, String placeName, String time, boolean active, RegistrationIndicatorVm indicatorVm) {
        // Name, place and time are rejected when null; indicatorVm is allowed to be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(placeName, "placeName");
        Intrinsics.checkNotNullParameter(time, "time");
        this.name = name;
        this.placeName = placeName;
        this.time = time;
        this.active = active;
        this.indicatorVm = indicatorVm;
    }


    public final boolean isActive() {
        return this.active;
    }

    public final RegistrationIndicatorVm getIndicatorVm() {
        return this.indicatorVm;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ContestVm) {
            ContestVm that = (ContestVm) other;
            return Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.placeName, that.placeName)
                    && Intrinsics.areEqual(this.time, that.time) && this.active == that.active
                    && Intrinsics.areEqual(this.indicatorVm, that.indicatorVm);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31, where true counts as 1 and null as 0. For
        // example, if name, place, time and indicator all hashed to 0 and active were true, the
        // steps give 0, 0, 0, then (0+1)*31 = 31, and 31 is returned.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.placeName != null ? this.placeName.hashCode() : 0)) * 31;
        result = (result + (this.time != null ? this.time.hashCode() : 0)) * 31;
        result = (result + (this.active ? 1 : 0)) * 31;
        return result + (this.indicatorVm != null ? this.indicatorVm.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListContestVm(name=" + this.name + ", placeName=" + this.placeName + ", time=" + this.time + ", active=" + this.active + ", indicatorVm="
                + this.indicatorVm + ")";
    }
}
