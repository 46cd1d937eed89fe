/*
 * Holds the display values for one program row in a list: its name, place name, formatted date
 * range, whether an arrow is shown and a color. Rows are built by FACTORY.fromProgram from an
 * EventItem and the component hosting the list. After construction the values are fixed, and
 * equals and hashCode compare all five fields, so rows built from equal inputs count as equal.
 */
package biz.i20.alridor.program.h2;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.profile.edit.DatePickerItem;
import biz.i20.alridor.eventtext.ListMarker;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.d.q.event.EventItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Main viewmodel for representing a program in a program list
 */
public final class ListProgramVm {

    /**
     * Shared factory instance, reached through the public constructor that takes a marker so this
     * initializer can pass null to it.
     */
    public static final Factory FACTORY = new Factory(null);

    private final String name;
    private final String placeName;
    private final String dates;

    /**
     * False for items that are not of type "event" and for rows shown inside a ListMarker.
     */
    private final boolean needToShowArrow;

    /**
     * A color int, either the program's own color or a fallback derived from its id.
     */
    private final int programColor;

    public ListProgramVm(String name, String placeName, String dates, boolean needToShowArrow,
                         int programColor) {
        this.name = name;
        this.placeName = placeName;
        this.dates = dates;
        this.needToShowArrow = needToShowArrow;
        this.programColor = programColor;
    }

    public final String getDates() {
        return this.dates;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isNeedToShowArrow() {
        return this.needToShowArrow;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    public final int getProgramColor() {
        return this.programColor;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListProgramVm)) return false;

        ListProgramVm entity = (ListProgramVm) other;
        if (!Intrinsics.areEqual(this.name, entity.name)) return false;
        if (!Intrinsics.areEqual(this.placeName,entity.placeName)) return false;
        if (!Intrinsics.areEqual(this.dates, entity.dates)) return false;
        if (this.needToShowArrow != entity.needToShowArrow) return false;
        if (this.programColor != entity.programColor) return false;
        return true;
    }

    /**
     * Folds the fields in equals order with the multiplier 31, counting a null string as 0 and the
     * flag as 1 or 0, so objects that are equal under equals always produce the same hash.
     */
    public int hashCode() {
        String name  = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String placeName  = this.placeName;
        result = (result + (placeName != null ? placeName.hashCode() : 0)) * 31;
        String dates  = this.dates;
        result = (result + (dates != null ? dates.hashCode() : 0)) * 31;
        boolean needToShowArrow = this.needToShowArrow;
        result = (result + (needToShowArrow ? 1 : 0)) * 31;
        return (result + this.programColor);
    }

    public String toString() {
        return "ListProgramVm(name=" + this.name + ", placeName=" + this.placeName +
                ", dates=" + this.dates + ", needToShowArrow=" + this.needToShowArrow +
                ", programColor=" + this.programColor + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The place name is null when the item has no place or the place has no "name".
         * listOfNotNull drops a missing start or end, so with both dates the text is "start -
         * end", with only one it is that date alone, and with neither it is empty. A limit of -1
         * turns off truncation, and each date is rendered by the date picker's format.
         */
        public final ListProgramVm fromProgram(EventItem p, Component component) {
            //if the component is listmarker, the arrow must be hidden
            boolean showArrow = p.hasType("event") && !(component instanceof ListMarker);
            ParamsViewModel place;
            Integer color;
            // When the item has no color, AppUtils derives a bubble color from the id, the same
            // fallback that ProgramBadges.getColor uses.
            return new ListProgramVm(
                    p.getName(),
                    (place = p.getPlace()) != null ? place.getString("name") : null,
                    CollectionsKt.joinToString(CollectionsKt.listOfNotNull(p.getDateStart(),
                            p.getDateEnd()), " - ", "", "", -1, "...", DatePickerItem.Companion.getDateFormat()::format),
                    showArrow,
                    (color = p.getColor()) != null ? color.intValue() : AppUtils.INSTANCE.getBubbleColor(p.getId()));
        }
    }


}
