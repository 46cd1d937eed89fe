/*
 * Header part for a locality: it shows the place's header image, its name as the city, its area
 * and a local-time line, and tints those texts. When the place has a zone, an RxJava interval
 * ticks every second on the main thread, and each tick reformats the current time in that zone.
 * The subscription is handed to the component under the key "timer". Timer errors are replaced by
 * a single value, and the subscriber's error callback logs through Timber.
 */
package biz.i20.alridor.ui.header.partial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;
import app.tracking.TrackingKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.PartialLocalityHeaderBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.place.model.PlaceImageResolver;
import biz.i20.alridor.place.model.PlaceInfo;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.fire_android.time.ntp.NtpClock;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View component for the header of a locality, showing its image, city, area and local time.
 *
 * <p>See {@link PartialLocalityHeaderBinding} to make changes in the layout.
 */
public final class LocalityHeaderComponent extends AbstractPart {

    private final PlaceInfo model = new PlaceInfo(getDatabase());

    private PartialLocalityHeaderBinding binding;

    /**
     * Create the linked component
     *
     * @param parentComponent The parent component
     */
    public LocalityHeaderComponent(@NotNull ViewComponentBase parentComponent) {
        super(parentComponent);
    }

    @Override
    public View createView(@NotNull Context ctx, @NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_locality_header, parent, false);
        binding.setInfo(this);
        View v = binding.getRoot();
        setRoot(v);
        return getRoot();
    }

    /**
     * Fills the image, city, area and local time of the locality.
     *
     * @param v The view built by {@link #createView}
     */
    @Override
    public void onViewCreated(@NotNull View v) {
        super.onViewCreated(v);
        // The owning component's current activity, not v's context, supplies the image request and
        // the time strings.
        final Context context = getComponent().getCurrentActivity();
        PlaceImageResolver.instance.headerImage(context, model).into(binding.iconImage);
        ViewExtensionsKt.setTextOrGone(binding.city, model.getName());
        ViewExtensionsKt.setTextOrGone(binding.area, model.getArea());
        ZoneId localTime = model.toZone();
        // Without a zone the time is hidden, otherwise it is refreshed every second
        if (localTime == null) {
            // localTime is null here, so showLocalTime passes null to setTextOrGone instead of
            // building a time string.
            showLocalTime(context, localTime);
        } else {
            startTimer(context, localTime);
        }
        applyTextTint(binding);
    }

    private void startTimer(final Context context, final ZoneId localTime) {
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, and so on a second apart, so the
        // time appears immediately and refreshes each second; the tick values are ignored.
        Disposable timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .onErrorReturn(TimerErrorFallback.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public final void accept(Long aLong) {
                                showLocalTime(context, localTime);
                            }
                        }, new FunctionConsumer(TimberErrorLogger.INSTANCE));

        // Passes the disposable to trackReplace with the key "timer" and this part's component.
        TrackingKt.trackReplace(timer, "timer", getComponent());
    }

    private void showLocalTime(Context context, ZoneId localTime) {
        String value;
        if (localTime == null) {
            value = null;
        } else {
            org.threeten.bp.format.DateTimeFormatter formatter = org.threeten.bp.format.DateTimeFormatter
                    .ofPattern(context.getString(StringIds.normal_time_format));
            // A fixed clock at the NTP second count in the target zone makes LocalTime.now return
            // that zone's wall time; an NTP time of 12:00:30 UTC in a +02:00 zone gives 14:00:30
            // before the localized pattern formats it.
            String localTimeStr = LocalTime.now(org.threeten.bp.Clock.fixed(org.threeten.bp.Instant
                    .ofEpochSecond(new NtpClock().getTimeSeconds()), localTime)).format(formatter);
            // The formatted time is the single argument of the localized header template.
            value = context
                    .getString(StringIds.locality_component_header_local_time, localTimeStr);
        }
        TextView textView = binding.time;
        ViewExtensionsKt.setTextOrGone(textView, value);
    }

    private void applyTextTint(PartialLocalityHeaderBinding binding) {
        int tint =
                ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.TINT_COLOR);
        // Area, city and time all take the current theme's tint colour.
        for (TextView textView : CollectionsKt.listOf(new TextView[]{binding.area, binding.city, binding.time})) {
            textView.setTextColor(tint);
        }
    }
}
