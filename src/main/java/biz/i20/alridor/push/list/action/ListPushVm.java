/*
 * Display model for one push row: title, a formatted date line and a color resource id.
 * Companion.create derives these from a ScheduledMessage, and equals, hashCode and toString cover
 * all three fields, so rows with the same text and color count as equal.
 */
package biz.i20.alridor.push.list.action;

import android.content.Context;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.data.database.catalog.ScheduledMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListPushVm {
    public static final Companion Companion = new Companion(null);
    /**
     * Gives hour:minute, then day, full month name and four-digit year; month names follow the
     * default locale.
     */
    private static final org.threeten.bp.format.DateTimeFormatter FORMATTER = org.threeten.bp.format.DateTimeFormatter.ofPattern("HH:mm, d MMMM yyyy");
    private final String date;
    private final int textColor;
    private final String title;

    public ListPushVm(String title, String date, int textColor) {
        this.title = title;
        this.date = date;
        this.textColor = textColor;
    }

    public static final org.threeten.bp.format.DateTimeFormatter getFormatter() {
        return FORMATTER;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ListPushVm create(ScheduledMessage p, Context ctx) {
            // getFixedDate is read as seconds since the epoch and shown in the device's default
            // time zone.
            org.threeten.bp.LocalDateTime dateTime = org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(p.getFixedDate()), org.threeten.bp.ZoneId.systemDefault());
            String dateTimeLabeledDisplay = ListPushVm.getFormatter().format(dateTime);
            ScheduledMessage.MessageStatus myStatus = p.getStatus();
            // A null status keeps the bare formatted date, as do statuses other than the three
            // handled below.
            if (myStatus != null) {
                switch (myStatus) {
                    case PLANNED:
                    case POSTPONED:
                        // Planned and postponed pushes both pass the formatted date as the
                        // argument of the planned-date string.
                        dateTimeLabeledDisplay = ctx.getString(StringIds.push_planned_date, dateTimeLabeledDisplay);
                        break;
                    case SENT:
                        dateTimeLabeledDisplay = ctx.getString(StringIds.push_sent_date, dateTimeLabeledDisplay);
                        break;
                    default:
                        break;
                }
            }
            // Only PLANNED gets saas_blue; postponed, sent and null statuses all use
            // text_dark_secondary.
            return new ListPushVm(p.getMessage(), dateTimeLabeledDisplay, p.getStatus() == ScheduledMessage.MessageStatus.PLANNED ? ColorIds.saas_blue : ColorIds.text_dark_secondary);
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ListPushVm) {
                ListPushVm listPushVm = (ListPushVm) other;
                // Intrinsics.areEqual treats two null strings as equal.
                if (!Intrinsics.areEqual(this.title, listPushVm.title) || !Intrinsics.areEqual(this.date, listPushVm.date) || this.textColor != listPushVm.textColor) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String str = this.title;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.date;
        // 31-based combination with null strings counting as 0, e.g. title hash 2, null date and
        // color 5 give (2*31+0)*31+5 = 1927.
        return (((hashCode * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + this.textColor;
    }

    public String toString() {
        return "ListPushVm(title=" + this.title + ", date=" + this.date + ", textColor=" + this.textColor + ")";
    }
}
