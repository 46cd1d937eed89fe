/*
 * Describes the registration badge on a contest card: its text plus color resource ids for the
 * text and the background. Factory.create returns a badge only for an active contest whose status
 * is REGISTERED. That badge uses a localized string, light primary text and a green background. In
 * every other case it returns null, which the card treats as hiding the badge. Equality and
 * hashing cover all three fields.
 */
package biz.i20.alridor.contest.list;

import android.content.Context;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.data.database.catalog.EventDetails;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationIndicatorVm {
    public static final Factory factory = new Factory(null);

    /**
     * Color resource ids, not color values; the card resolves them at bind time.
     */
    private final int bgColor;
    private final int textColor;
    private final String title;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RegistrationIndicatorVm create(EventDetails c, Context ctx) {
            Intrinsics.checkNotNullParameter(c, "c");
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            EventDetails.Status status = c.getStatus();
            // For example, an inactive contest with status REGISTERED, or an active one with any
            // other status, both give null.
            if (!c.isActive() || status != EventDetails.Status.REGISTERED) {
                return null;
            }
            String string = ctx.getString(StringIds.component_contest_list_item_registration_indicator);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.c…m_registration_indicator)");
            // Arguments follow the constructor order: title, then text color, then background
            // color.
            return new RegistrationIndicatorVm(string, ColorIds.text_light_primary, ColorIds.saas_green);
        }
    }

    public RegistrationIndicatorVm(String title, int textColor, int bgColor) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RegistrationIndicatorVm) {
            RegistrationIndicatorVm that = (RegistrationIndicatorVm) other;
            return Intrinsics.areEqual(this.title, that.title) && this.textColor == that.textColor && this.bgColor == that.bgColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines title hash h, text color t and background b as (h*31 + t)*31 + b, with a null
        // title counting as 0.
        return ((this.title != null ? this.title.hashCode() : 0) * 31 + this.textColor) * 31 + this.bgColor;
    }

    @Override
    public String toString() {
        return "ListContestRegistrationIndicatorVm(title=" + this.title + ", textColor=" + this.textColor + ", bgColor=" + this.bgColor + ")";
    }
}
