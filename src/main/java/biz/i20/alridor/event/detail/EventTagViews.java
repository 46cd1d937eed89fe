/*
 * Builds the small tinted tag bubbles of an event detail screen and formats the event's date range
 * as text. buildTagViews gathers date, place, optional track and term, and comment tags into one
 * list, drops those with blank text and gives each a fresh view id. fillTags instead clears a
 * FlexboxLayout and fills it with date tags only, or none when the schedule hides time. All text
 * comes from the wrapped EntityWrapper; the date formatters are built lazily from the host
 * activity's string resources on first use and then reused.
 */
package biz.i20.alridor.event.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.DimenRes;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.model.PlaceImageResolver;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.registry.ThemeManager.ColorType;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.catalog.Schedule;
import biz.i20.data.database.catalog.ZonedDateRange;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class EventTagViews {
  private final Activity hostActivity;
  private final EntityWrapper event;
  /**
   * Each formatter field is a Lazy whose supplier reads a pattern string from the host activity,
   * so no pattern is parsed until a date is first formatted.
   */
  private final Lazy timeFormat;
  private final Lazy dateFormat;
  private final Lazy dayMonthFormat;
  private final Lazy monthYearFormat;
  private final Lazy fullDateFormat;

  public EventTagViews(final Activity activity, EntityWrapper event) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(event, "event");

    this.hostActivity = activity;
    this.event = event;
    this.timeFormat = LazyKt.lazy(new TimeFormatSupplier());
    this.dateFormat = LazyKt.lazy(new DateFormatSupplier());
    this.dayMonthFormat = LazyKt.lazy(new DayMonthFormatSupplier());
    this.monthYearFormat = LazyKt.lazy(new MonthYearFormatSupplier());
    this.fullDateFormat = LazyKt.lazy(new FullDateFormatSupplier());
  }

  private Drawable createTagBackground() {
    // ContextCompat.getDrawable can return null; the tint is set only on a non-null drawable, and
    // null is returned as is.
    Drawable d = androidx.core.content.ContextCompat.getDrawable(hostActivity, DrawableIds.entity_screen_tag_bubble);
    int fgColor = ViewColors.withAlpha(ColorType.TINT_COLOR, 1.f);

    if (d != null) {
      // SRC_IN keeps the bubble's shape but paints it in the tint colour at full alpha.
      d.setColorFilter(new PorterDuffColorFilter(fgColor, PorterDuff.Mode.SRC_IN));
    }

    return d;
  }

  private TextView createTagView(Context ctx) {
    // Sizes are in dp converted to pixels: 12dp left and right, 4dp top and bottom, and a 4dp
    // margin on every side.
    int hPadding = ViewExtensionsKt.dpToPx(12);
    int vPadding = ViewExtensionsKt.dpToPx(4);
    int margin = ViewExtensionsKt.dpToPx(4);
    int fgColor = ViewColors.withAlpha(ColorType.TINT_COLOR, 1.f);
    TextView t = ViewHelper.instance.createTextView(ctx);
    androidx.core.view.ViewCompat.setBackground(t, createTagBackground());

    // Both dimensions wrap content, so each bubble is as wide as its text plus padding.
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(margin, margin, margin, margin);
    t.setLayoutParams(layoutParams);

    t.setGravity(Gravity.CENTER);
    t.setPadding(hPadding, vPadding, hPadding, vPadding);
    t.setTextColor(fgColor);
    t.setTextSize(12.f);
    t.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

    return t;
  }

  private TextView createPlaceTag(Context ctx, final Place place) {
    // The navigation action is built once when the tag is made, not on each tap.
    final ActionViewModel action = NavigationActions.instance.placeAction(place.getEntity());
    TextView t = createTagView(ctx);

    // Place tags get underlined text and a click listener; tags from createTextTag get neither.
    t.setText(underlinedTitle(place));
    t.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        FavoritesKt.showFavoritesInActivity(action, EventTagViews.this.getHostActivity());
      }
    });
    return t;
  }

  private TextView createCategoryTag(Context ctx, final List<Place> places) {
    // first throws on an empty list, so the chain must be non-empty; createPlaceTags drops empty
    // chains before they reach here.
    Place place = CollectionsKt.first(places);
    Function0<ActionViewModel> actionSupplier = new PlaceLookup(place);
    ActionViewModel action;
    // When the force-to-session-on-place setting is on, the image resolver's action for the first
    // place is tried and the plain place action is the fallback if it returns null; otherwise the
    // plain place action is used directly.
    if (SettingsManager.Companion.getInstance().isForceToSessionOnPlace()) {
      action = PlaceImageResolver.instance.resolve(place);

      if (action == null) {
        action = actionSupplier.invoke();
      }
    } else {
      action = actionSupplier.invoke();
    }

    final TextView t = createTagView(ctx);
    // The label names every place in the chain, but a tap opens the action chosen for the first
    // place only.
    t.setText(joinedTitles(places));
    final ActionViewModel target = action;
    t.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        FavoritesKt.showFavoritesInActivity(target, EventTagViews.this.getHostActivity());
      }
    });
    return t;
  }

  /**
   * Builds the plain navigation action for one place; createCategoryTag calls it directly or as
   * the fallback.
   */
  private static final class PlaceLookup extends Lambda<ActionViewModel> implements Function0<ActionViewModel> {
    final Place place;

    PlaceLookup(Place place) {
      super(0);
      this.place = place;
    }

    @Override public final ActionViewModel invoke() {
      return NavigationActions.instance.placeAction(place.getEntity());
    }
  }

  private CharSequence underlinedTitle(Place place) {
    String title = place.getName();
    SpannableString ss = new SpannableString(title);

    // The underline spans the whole name, from 0 to its length.
    ss.setSpan(new UnderlineSpan(), 0, title.length(), 0);

    return ss;
  }

  private CharSequence joinedTitles(List<Place> list) {
    // Joins names with ", " and no prefix or suffix; a limit of -1 means no truncation, so the
    // "..." marker never appears. Example: places A and B give "A, B".
    String titles = CollectionsKt.joinToString(list, ", ", "", "", -1, "...",
        TitleGetter.TITLE_GETTER);
    SpannableString ss = new SpannableString(titles);

    ss.setSpan(new UnderlineSpan(), 0, titles.length(), 0);

    return ss;
  }

  private List<TextView> createPlaceTags(Context ctx) {
    // Each chain is a list of places; empty chains are skipped so createCategoryTag never receives
    // one.
    Iterable chains = PlaceImageResolver.instance.ancestorChains(event);
    List<List<Place>> places = new ArrayList<>();
    for (Object element : chains) {
      List chain = (List) element;
      if (!chain.isEmpty()) {
        places.add((List<Place>) element);
      }
    }

    // With showParentPlaceOnEventScreen every place of every chain becomes its own tag, otherwise
    // each chain becomes one tag. Example: chains [A, B] and [C] give three tags A, B, C, or two
    // tags "A, B" and "C".
    return PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showParentPlaceOnEventScreen", null, 2, null)
        ? createPlaceTagList(ctx, CollectionsKt.flatten(places))
        : createCategoryTagList(ctx, places);
  }

  private List<TextView> createPlaceTagList(Context ctx, List<? extends Place> places) {
    Iterable source = places;
    // collectionSizeOrDefault presizes the list to the source size, or 10 when the source is not a
    // collection.
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
    for (Object item : source) {
      destination.add(createPlaceTag(ctx, (Place) item));
    }
    return (List) destination;
  }

  private List<TextView> createCategoryTagList(Context ctx, List<? extends List<? extends Place>> places) {
    Iterable source = places;
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
    for (Object item : source) {
      destination.add(createCategoryTag(ctx, (List<Place>) item));
    }
    return (List) destination;
  }

  private List<TextView> createTermTags(Context ctx) {
    // One plain tag per linked term item, labelled with its name field.
    Iterable source = event.getItemsOfType("term");
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
    for (Object item : source) {
      EntityWrapper it = (EntityWrapper) item;
      destination.add(createNamedTag(ctx, it));
    }
    return (List) destination;
  }

  private TextView createNamedTag(Context ctx, EntityWrapper it) {
    // A blank name still yields a tag here; buildTagViews removes it later.
    return createTextTag(ctx, it.getString("name"));
  }

  private TextView createTextTag(Context ctx, String text) {
    TextView tag = createTagView(ctx);

    tag.setText(text);
    return tag;
  }

  private List<TextView> createDateTags(Context ctx) {
    List entryTags = createEntryTags(ctx);
    // Explicit date ranges win; only a null result falls back to the single dateStart tag, so a
    // non-null but empty range list yields no date tag at all.
    return entryTags == null ? createDateTagList(ctx) : entryTags;
  }

  private List<TextView> createTrackTags(Context ctx) {
    // Works like createTermTags, but over the track items.
    Iterable source = event.getItemsOfType("track");
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
    for (Object item : source) {
      EntityWrapper it = (EntityWrapper) item;
      destination.add(createNamedTag(ctx, it));
    }
    return (List) destination;
  }

  private DateTimeFormatter dateFormatter() {
    // getValue builds the formatter on the first call and returns the cached one afterwards.
    return (DateTimeFormatter) dateFormat.getValue();
  }

  private DateTimeFormatter fullDateFormatter() {
    return (DateTimeFormatter) fullDateFormat.getValue();
  }

  private DateTimeFormatter monthYearFormatter() {
    return (DateTimeFormatter) monthYearFormat.getValue();
  }

  private DateTimeFormatter timeFormatter() {
    return (DateTimeFormatter) timeFormat.getValue();
  }

  private List<TextView> createDateTagList(Context ctx) {
    ZonedDateTime start = event.getDate("dateStart");
    String tagText;

    // Cases in order: all-day shows the entire_day string, a dateEnd on the same local date shows
    // two times, a dateEnd on another day shows two dates, and no dateEnd shows only the start
    // time.
    if (ParamsViewModel.getBoolean$default(event, "isAllDayEvent", false, 2, null)) {
      tagText = ctx.getString(StringIds.entire_day);
    } else if (event.has("dateEnd")) {
      ZonedDateTime end = event.getDate("dateEnd");
      // Days are compared as LocalDate in each value's own zone, so the time of day does not
      // matter.
      tagText = Intrinsics.areEqual(start.toLocalDate(), end.toLocalDate())
          ? timeFormatter().format(start) + " - " + timeFormatter().format(end)
          : dateFormatter().format(start) + " - " + dateFormatter().format(end);
    } else {
      tagText = timeFormatter().format(start);
    }

    Intrinsics.checkNotNullExpressionValue(tagText, "tagText");
    // Always exactly one tag, wrapped in a list to match the type of the range case.
    return CollectionsKt.listOf(createTextTag(ctx, tagText));
  }

  private List<TextView> createEntryTags(Context ctx) {
    // A null result tells createDateTags to use the dateStart fallback instead.
    Iterable ranges = event.getDateRanges();
    if (ranges == null) {
      return null;
    }

    // Same-day ranges show only the end time, otherwise the full end date
    List<String> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
    for (ZonedDateRange range : (Iterable<ZonedDateRange>) ranges) {
      // The start is always shown as a date, whatever format the end uses.
      String startText = dateFormatter().format(range.getStart());
      DateTimeFormatter endFormatter = range.isSameDay() ? timeFormatter() : dateFormatter();
      texts.add(startText + " - " + endFormatter.format(range.getEnd()));
    }
    return createTextTags(ctx, texts);
  }

  private List<TextView> createTextTags(Context ctx, List<String> list) {
    Iterable source = list;
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
    Iterator iterator = source.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      String it = (String) item;
      destination.add(createTextTag(ctx, it));
    }
    return (List) destination;
  }

  private boolean shouldShowCategories() {
    // Meetings always show tracks and terms; other events show them only when the
    // showCategoryAsMainBlock global function is not available.
    return event.isType("meeting") || !PermissionChecker.INSTANCE.canUseGlobalFunction("showCategoryAsMainBlock");
  }

  private void addTagsToLayout(List<? extends View> list, FlexboxLayout tags) {
    // Clearing first makes repeated calls replace the tags instead of appending to them.
    tags.removeAllViews();

    ViewGroupUtilsKt.addViews(tags, list);

    // A full-width empty view, tags_bottom_padding high, is added after the tags to leave space
    // below them.
    View space = new View(hostActivity);
    int topPadding = hostActivity.getResources().getDimensionPixelSize(DimenRes.tags_bottom_padding);
    space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding));
    tags.addView(space);
  }

  public final String formatDateRange() {
    ZonedDateTime start = event.getDate("dateStart");
    String formatted;
    String expression;

    // Without a dateEnd only the start's full date is shown.
    if (event.has("dateEnd")) {
      ZonedDateTime end = event.getDate("dateEnd");

      // Three cases: the same local day shows one full date; the same month and year shows both
      // day numbers then the start's month-year text, e.g. the 3rd to the 5th gives "3 - 5 "
      // followed by that text; anything else shows two full dates joined by " - ".
      if (Intrinsics.areEqual(start.toLocalDate(), end.toLocalDate())) {
        formatted = fullDateFormatter().format(start);
      } else if (start.getYear() == end.getYear() && start.getMonthValue() == end.getMonthValue()) {
        formatted = start.getDayOfMonth() + " - " + end.getDayOfMonth() + ' ' + monthYearFormatter().format(start);
      } else {
        formatted = fullDateFormatter().format(start) + " - " + fullDateFormatter().format(end);
      }
      expression = "when {\n        dateStart…eEnd)}\"\n        }\n      }";
    } else {
      formatted = fullDateFormatter().format(start);
      expression = "fullDateFormatter.format(dateStart)";
    }

    Intrinsics.checkNotNullExpressionValue(formatted, expression);
    return formatted;
  }

  public final void fillTags(Context ctx, Schedule s, FlexboxLayout tags) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(s, "s");
    Intrinsics.checkNotNullParameter(tags, "tags");

    List<TextView> tagViews;
    // When the schedule's entity may hide time on its section, the layout is still cleared and
    // receives only the bottom spacer.
    if (PermissionChecker.INSTANCE.canUseFunctionFor(s.getEntity(), "hideTimeOnSection")) {
      tagViews = CollectionsKt.emptyList();
    } else {
      tagViews = createDateTags(ctx);
    }

    addTagsToLayout(tagViews, tags);
  }

  public final List<TextView> buildTagViews(Context ctx) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");

    // Group order sets the order of the returned list: dates, places, then tracks and terms when
    // shown, and the comment last.
    List<TextView> dateTags = createDateTags(ctx);
    List<TextView> placeTags = createPlaceTags(ctx);
    // The comment always gets a tag here; if its text is null or blank the filter below drops it.
    List commentTag = CollectionsKt.listOf(createTextTag(ctx, event.getString("comment")));
    List groups = new ArrayList();

    groups.add(dateTags);
    groups.add(placeTags);

    if (shouldShowCategories()) {
      groups.add(createTrackTags(ctx));
      groups.add(createTermTags(ctx));
    }

    groups.add(commentTag);
    Iterable allTags = CollectionsKt.flatten(groups);
    Collection visibleTags = new ArrayList();
    for (Object element : allTags) {
      TextView it = (TextView) element;
      CharSequence text = it.getText();

      // Null or whitespace-only text removes a tag, e.g. an event with no comment or a term with
      // an empty name.
      if (!(text == null || StringsKt.isBlank(text))) {
        visibleTags.add(element);
      }
    }
    Iterable numberedTags = (List) visibleTags;
    int index = 0;
    for (Object item : numberedTags) {
      int nextIndex = index + 1;
      // index only counts the tags and throws if it wraps negative; each tag's id comes from
      // View.generateViewId, not from the index.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      TextView it = (TextView) item;
      // generateViewId returns an id that does not clash with other ids it has generated in this
      // process.
      it.setId(View.generateViewId());
      index = nextIndex;
    }
    return (List) visibleTags;
  }

  /**
   * Suppliers for the Lazy formatter fields; each reads its pattern from a string resource of the
   * host activity when first asked.
   */
  private final class FullDateFormatSupplier extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    FullDateFormatSupplier() {
      super(0);
    }

    @Override public final DateTimeFormatter invoke() {
      return DateTimeFormatter.ofPattern(EventTagViews.this.getHostActivity().getString(StringIds.full_date_format));
    }
  }

  private final class MonthYearFormatSupplier extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    MonthYearFormatSupplier() {
      super(0);
    }

    @Override public final DateTimeFormatter invoke() {
      return DateTimeFormatter.ofPattern(EventTagViews.this.getHostActivity().getString(StringIds.month_year_format));
    }
  }

  private final class DayMonthFormatSupplier extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    DayMonthFormatSupplier() {
      super(0);
    }

    @Override public final DateTimeFormatter invoke() {
      return DateTimeFormatter.ofPattern(EventTagViews.this.getHostActivity().getString(StringIds.day_month_format));
    }
  }

  private final class DateFormatSupplier extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    DateFormatSupplier() {
      super(0);
    }

    @Override public final DateTimeFormatter invoke() {
      return DateTimeFormatter.ofPattern(EventTagViews.this.getHostActivity().getString(StringIds.normal_date_format));
    }
  }

  private final class TimeFormatSupplier extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    TimeFormatSupplier() {
      super(0);
    }

    @Override public final DateTimeFormatter invoke() {
      return DateTimeFormatter.ofPattern(EventTagViews.this.getHostActivity().getString(StringIds.normal_time_format));
    }
  }

  /**
   * Read by the click listeners and formatter suppliers to reach the activity passed to the
   * constructor.
   */
  public final Activity getHostActivity() {
    return this.hostActivity;
  }
}
