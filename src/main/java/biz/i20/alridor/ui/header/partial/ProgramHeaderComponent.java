/*
 * Header part for a program event: createView inflates a plain layout and tints the date and title
 * views. onViewCreated then looks views up by id and fills the badge, date range, accent line
 * colour, title and header image. The date text comes from formatDate, which picks one of several
 * shapes depending on whether an end date exists and how its day, month and year compare with the
 * start.
 */
package biz.i20.alridor.ui.header.partial;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.d.q.event.EventItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View component for the header of a program.
 *
 * <p>It shows the badge, date range, title and image of the program.
 */
public final class ProgramHeaderComponent extends AbstractPart {

    private final EventItem programModel = new EventItem(getDatabase());

    public ProgramHeaderComponent(@NotNull ViewComponentBase parentComponent) {
        super(parentComponent);
    }

    @Override
    public View createView(@NotNull Context ctx, @NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.partial_program_header, parent, false);
        setRoot(view);
        // Tinting happens right after inflation, before any text is set, and uses findViewById
        // because this part has no binding class.
        tintTitles(getRoot());
        return getRoot();
    }

    /**
     * Formats the date range, leaving out the parts that start and end share.
     */
    private String formatDate() {
        Activity activity = getActivity();
        // All three patterns come from string resources, so their exact output depends on the
        // localized resources.
        org.threeten.bp.format.DateTimeFormatter dayMonthFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(activity.getString(StringIds.day_month_format));
        org.threeten.bp.format.DateTimeFormatter monthYearFormatter =
                org.threeten.bp.format.DateTimeFormatter.ofPattern(activity.getString(StringIds.month_year_format));
        org.threeten.bp.format.DateTimeFormatter fullFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(activity.getString(StringIds.full_date_format));
        ZonedDateTime timeStart = programModel.getDateStart();
        LocalDate dateStart = timeStart.toLocalDate();
        String dateText;
        ZonedDateTime timeEnd = programModel.getDateEnd();
        // A start and end both on 3 May use the start's day-month form; 3 to 5 May gives "3 - 5 "
        // plus the month-year form; 28 May to 2 June gives two day-month forms joined by " - ";
        // different years give two full dates.
        if (timeEnd != null) {
            LocalDate dateEnd = timeEnd.toLocalDate();
            dateText = Intrinsics.areEqual(dateStart, dateEnd) ? dayMonthFormatter.format(dateStart) :
                    dateStart.getYear() == dateEnd.getYear() && dateStart.getMonth() == dateEnd.getMonth()
                ? dateStart.getDayOfMonth() + " - " + dateEnd.getDayOfMonth() + ' ' + monthYearFormatter.format(dateStart) :
                    dateStart.getYear() == dateEnd.getYear() && dateStart.getMonth() != dateEnd
                            .getMonth() ? dayMonthFormatter.format(dateStart) + " - " + dayMonthFormatter.format(
                        dateEnd) : fullFormatter.format(dateStart) + " - " +
                            fullFormatter.format(dateEnd);
        } else {
            // Without an end date only the start's day and month are shown.
            dateText = dayMonthFormatter.format(dateStart);
        }

        return dateText;
    }

    private void tintTitles(View view) {
        int tint = ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.TINT_COLOR);
        for (TextView tv : CollectionsKt.listOf(new TextView[]{(TextView) view.findViewById(ViewIds.date), (TextView) view.findViewById(ViewIds.title)})) {
            tv.setTextColor(tint);
        }
    }

    @Override
    public void onViewCreated(@NotNull View v) {
        super.onViewCreated(v);
        Context ctx = v.getContext();
        // The badge is looked up by the program's id and loaded straight into the badge view.
        ProgramBadges.instance.loadBadge(programModel.getId(), (ImageView) v.findViewById(ViewIds.badge));
        ViewExtensionsKt.setTextOrGone((TextView) v.findViewById(ViewIds.date), formatDate());
        // The separator line takes the entity colour derived from this part's database.
        v.findViewById(ViewIds.line).setBackgroundColor(ViewColors.getEntityColor(getDatabase()));
        ViewExtensionsKt.setTextOrGone((TextView) v.findViewById(ViewIds.title), programModel.getName());
        RequestManager requestManager = Glide.with(ctx);
        RequestBuilder<Drawable> request = GlideExtensionsKt.loadDrawableImage(requestManager, programModel.getImageEntity());
        // Adds EVENT_HEADER error and placeholder images to the request before it targets the
        // header image view.
        RequestBuilder<Drawable> headerRequest = GlideExtensionsKt
                .applyErrorAndPlaceholder(request, ctx, ImageType.EVENT_HEADER);
        headerRequest.into((ImageView) v.findViewById(ViewIds.header_image));
    }
}
