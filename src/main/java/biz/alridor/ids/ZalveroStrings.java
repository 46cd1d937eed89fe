/*
 * Exposes plural resource ids as int constants, each equal to the R.plurals field of the same name
 * in this package's R class.
 */
package biz.alridor.ids;

/** String and plural resource ids, taken from the R that aapt generates. */
public final class ZalveroStrings {
    /**
     * A plurals id is resolved with Resources.getQuantityString and a count, which picks the form
     * the locale's plural rules give for that count; in English a count of 1 takes the one form
     * and 5 takes the other, and passing the count again as a format argument fills a number
     * placeholder.
     */
    public static final int catalogs = R.plurals.catalogs;
    public static final int comments = R.plurals.comments;
    public static final int contests = R.plurals.contests;
    public static final int events = R.plurals.events;
    public static final int exhibits = R.plurals.exhibits;
    public static final int groups = R.plurals.groups;
    public static final int meetings = R.plurals.meetings;
    public static final int news = R.plurals.news;
    public static final int note_section_events = R.plurals.note_section_events;
    public static final int note_section_exhibits = R.plurals.note_section_exhibits;
    public static final int note_section_others = R.plurals.note_section_others;
    public static final int organizations = R.plurals.organizations;
    public static final int participants = R.plurals.participants;
    public static final int products = R.plurals.products;
    public static final int sections = R.plurals.sections;
    public static final int starts_in_days = R.plurals.starts_in_days;
    public static final int starts_in_hours = R.plurals.starts_in_hours;
    public static final int starts_in_minutes = R.plurals.starts_in_minutes;
    public static final int starts_in_seconds = R.plurals.starts_in_seconds;
    public static final int users = R.plurals.users;
}
