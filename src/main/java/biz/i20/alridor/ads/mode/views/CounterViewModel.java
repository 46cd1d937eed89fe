/*
 * Base for countdown views that show a timed event read lazily from the parent's entity: start and
 * end times, colors, an ignore-end flag and three optional texts. createView inflates the subclass
 * layout, stores the binding, then calls startUpdates. That polls the clock every 10 seconds, maps
 * each tick to a CounterStatus and hands it to the subclass's adjustToStatus, which uses the
 * helpers here for plate amounts, units and label text. All subscriptions are delegated to the
 * parent, so it owns their lifetime.
 */
package biz.i20.alridor.ads.mode.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tracking.Trackable;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ComponentTimeCounterPlateBinding;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.eventtext.TimeBetweenFormatter;
import biz.i20.alridor.ads.mode.AdModeView;
import biz.i20.alridor.ads.mode.CounterText;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public abstract class CounterViewModel<Binding extends ViewDataBinding> implements Trackable {
    private final Lazy<Integer> backgroundColor;
    /**
     * Null until createView runs; getBinding throws if read earlier.
     */
    public Binding binding;
    private final Lazy<ZonedDateTime> endTime;
    private final Lazy<Boolean> ignoreDateEnd;
    private final AdModeView parent;
    private final Lazy<ZonedDateTime> startTime;
    private final Lazy<String> textAfterEnd$delegate;
    private final Lazy<String> textAtEvent$delegate;
    private final Lazy<String> textBeforeStart$delegate;
    private final Lazy<Integer> textColor;

    public CounterViewModel(AdModeView parent, AdModeView.ViewMode type) {
        this.parent = parent;
        // Each entity value is read on first access and then cached, so later changes to the
        // entity are not seen.
        this.startTime = LazyKt.lazy(() -> getParent().getEntity().getZonedDateTime("dateStart"));
        this.endTime = LazyKt.lazy(() -> getParent().getEntity().getZonedDateTime("dateEnd"));
        // As ARGB ints, -1 is opaque white and -16777216 is opaque black.
        this.backgroundColor = LazyKt.lazy(() -> getParent().getEntity().getIntOrDefault("backgroundColor", -1));
        this.textColor = LazyKt.lazy(() -> getParent().getEntity().getIntOrDefault("textColor", -16777216));
        this.ignoreDateEnd = LazyKt.lazy(() -> getParent().getEntity().getBoolean("ignoreDateEnd", false));
        this.textBeforeStart$delegate = LazyKt.lazy(() -> getParent().getEntity().getString("textBeforeEventStart"));
        this.textAtEvent$delegate = LazyKt.lazy(() -> getParent().getEntity().getString("textAtTimeEvent"));
        this.textAfterEnd$delegate = LazyKt.lazy(() -> getParent().getEntity().getString("textAfterEventEnd"));
    }

    /**
     * Example: start 12:00, end 14:00. At 10:30 it gives BeforeStart of 1h30m. At 13:15 it gives
     * BeforeEnd of 45m, or Begun when ignoreDateEnd is set. From 14:00 on it gives Ended. A time
     * exactly equal to start is not before it, so it falls through to the end check.
     */
    private final CounterStatus computeStatus() {
        CounterStatus status;
        ZonedDateTime now = ZonedDateTime.now();
        if (now.isBefore(this.startTime.getValue())) {
            Duration untilStart = Duration.between(now, this.startTime.getValue());
            status = new CounterStatus.BeforeStart(untilStart);
        } else if (now.isBefore(this.endTime.getValue())) {
            if (isIgnoreDateEnd()) {
                status = CounterStatus.Begun.INSTANCE;
            } else {
                Duration untilEnd = Duration.between(now, this.endTime.getValue());
                status = new CounterStatus.BeforeEnd(untilEnd);
            }
        } else {
            status = CounterStatus.Ended.INSTANCE;
        }
        return status;
    }

    private final Binding inflate(Context context, ViewGroup group) {
        // attachToRoot is false, so the caller must add the returned root to the group itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), group, false);
        return (Binding) inflated;
    }

    // Whole days left, rounded; anything under a day counts as zero.
    private final long toDays(Duration duration) {
        long hours = duration.toHours();
        // Example: 23 hours gives 0; 30 hours gives 1.25, which rounds to 1; 36 hours gives 1.5,
        // which rounds to 2. Negative durations also land here and give 0.
        if (hours < 24) {
            return 0;
        }
        return MathKt.roundToLong(((float) hours) / ((float) 24));
    }

    @Override // app.tracking.Trackable
    public Map<String, Disposable> getSubscriptions() {
        return this.parent.getSubscriptions();
    }

    public abstract void adjustToStatus(CounterStatus status);

    public final void bindPlate(ComponentTimeCounterPlateBinding plate, CounterText text) {
        // titleView gets the number and valueView the unit.
        TextView textView = plate.titleView;
        textView.setText(String.valueOf(text.getAmount()));
        TextView unitView = plate.valueView;
        unitView.setText(text.getUnit());
    }

    public final CharSequence getStatusText(CounterStatus status) {
        ScreenActivity ctx = this.parent.getCurrentActivity();
        // BeforeStart and BeforeEnd are tested before the plain Counting branch. Each prefers the
        // entity's custom text and falls back to a string resource; Begun has no custom text. A
        // Counting that is neither subclass gets an empty label.
        if (status instanceof CounterStatus.BeforeStart) {
            String beforeStartText = getTextBeforeStart();
            if (beforeStartText == null) {
                beforeStartText = ctx.getString(StringIds.component_time_counter_before_start);
            }
            return beforeStartText;
        } else if (status instanceof CounterStatus.BeforeEnd) {
            String atEventText = getTextAtEvent();
            if (atEventText == null) {
                atEventText = ctx.getString(StringIds.component_time_counter_before_end);
            }
            return atEventText;
        } else if (status == CounterStatus.Begun.INSTANCE) {
            return ctx.getString(StringIds.component_time_counter_begun);
        } else if (status == CounterStatus.Ended.INSTANCE) {
            String endedText = getEndedText();
            if (endedText == null) {
                endedText = ctx.getString(StringIds.component_time_counter_ended);
            }
            return endedText;
        } else if (status instanceof CounterStatus.Counting) {
            return "";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public int getBackgroundColor() {
        return this.backgroundColor.getValue().intValue();
    }

    @Override // app.tracking.Trackable
    public CompositeDisposable getDisposables() {
        return this.parent.getDisposables();
    }

    public final Binding getBinding() {
        Binding current = this.binding;
        if (current != null) {
            return current;
        }
        // Throws before createView has assigned the binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ZonedDateTime getEndTime() {
        return this.endTime.getValue();
    }

    public final boolean isIgnoreDateEnd() {
        return this.ignoreDateEnd.getValue().booleanValue();
    }

    public final AdModeView getParent() {
        return this.parent;
    }

    public final ZonedDateTime getStartTime() {
        return this.startTime.getValue();
    }

    public final String getEndedText() {
        return this.textAfterEnd$delegate.getValue();
    }

    public final String getTextAtEvent() {
        return this.textAtEvent$delegate.getValue();
    }

    public final String getTextBeforeStart() {
        return this.textBeforeStart$delegate.getValue();
    }

    public int getTextColor() {
        return this.textColor.getValue().intValue();
    }

    public final View createView(Context ctx, ViewGroup group) {
        // The binding must be assigned before startUpdates, because subclass overrides read
        // getBinding right after calling super.
        this.binding = inflate(ctx, group);
        startUpdates();
        Binding current = this.binding;
        if (current != null) {
            return current.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public abstract int getLayoutId();

    // Recomputes the status every 10 seconds until the event has ended.
    public void startUpdates() {
        // The first tick fires at once. takeUntil still passes the Ended status on to
        // adjustToStatus, so the final state is drawn before the stream completes. Errors are
        // logged and end the updates.
        Disposable disposable = Observable.interval(0L, 10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(tick -> computeStatus())
                .takeUntil(status -> status instanceof CounterStatus.Ended)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::adjustToStatus, Timber::e);
        // Registered with the parent through connect, so the parent controls disposal.
        connect(disposable);
    }

    public final boolean isCounting(CounterStatus status) {
        return status instanceof CounterStatus.Counting;
    }

    /**
     * The amount is whole days when toDays is at least 1, otherwise whole hours. The unit is the
     * second space-separated token of the formatter's text for that same amount and unit.
     * Non-counting states give 0 and an empty unit.
     */
    public final CounterText buildLeadText(CounterStatus status) {
        String unit;
        long timeBetween;
        String formatted;
        ScreenActivity ctx = this.parent.getCurrentActivity();
        if (status instanceof CounterStatus.Counting) {
            Duration timeLeft = ((CounterStatus.Counting) status).getTimeLeft();
            timeBetween = toDays(timeLeft);
            // toDays returns 0 below 24 hours, so hours are used instead; for example, 5h40m gives
            // 5.
            if (timeBetween <= 0) {
                timeBetween = timeLeft.toHours();
            }
        } else {
            timeBetween = 0;
        }
        if (status instanceof CounterStatus.Counting) {
            Duration remaining = ((CounterStatus.Counting) status).getTimeLeft();
            long days = toDays(remaining);
            // This repeats the days-or-hours choice made above, so the unit word matches the
            // amount.
            if (days > 0) {
                String daysText = TimeBetweenFormatter.instance.formatAmount(ctx, new EventTimeFormatter.ChronoUnitToAmount(ChronoUnit.DAYS, (int) days));
                if (daysText == null) {
                    daysText = "";
                }
                formatted = daysText;
            } else {
                String hoursText = TimeBetweenFormatter.instance.formatAmount(ctx, new EventTimeFormatter.ChronoUnitToAmount(ChronoUnit.HOURS, (int) remaining.toHours()));
                if (hoursText == null) {
                    hoursText = "";
                }
                formatted = hoursText;
            }
            unit = StringsKt.split(formatted, new String[]{" "}, false, 0).get(1);
        } else {
            unit = "";
        }
        return new CounterText((int) timeBetween, unit);
    }

    /**
     * True only while counting with fewer than 24 whole hours left.
     */
    public final boolean isUnderDay(CounterStatus status) {
        return status instanceof CounterStatus.Counting && toDays(((CounterStatus.Counting) status).getTimeLeft()) == 0;
    }

    public final CounterText buildMinutesText(CounterStatus status) {
        long minutes;
        ScreenActivity ctx = this.parent.getCurrentActivity();
        if (status instanceof CounterStatus.Counting) {
            // Only the minutes past the whole hour are shown: 5h40m is 340 minutes, and 340 % 60 =
            // 40. Non-counting states still format a zero amount to get the unit.
            minutes = ((CounterStatus.Counting) status).getTimeLeft().toMinutes() % 60;
        } else {
            minutes = 0;
        }
        TimeBetweenFormatter timeBetweenFormatter = TimeBetweenFormatter.instance;
        String formatAmount = timeBetweenFormatter.formatAmount(ctx, new EventTimeFormatter.ChronoUnitToAmount(ChronoUnit.MINUTES, (int) minutes));
        if (formatAmount == null) {
            formatAmount = "";
        }
        return new CounterText((int) minutes, StringsKt.split(formatAmount, new String[]{" "}, false, 0).get(1));
    }

    @Override // app.tracking.Trackable
    public Disposable addDisposable(Disposable disposable) {
        this.parent.addDisposable(disposable);
        return disposable;
    }

    @Override // app.tracking.Trackable
    public Disposable connect(Disposable disposable) {
        this.parent.connect(disposable);
        return disposable;
    }

    @Override // app.tracking.Trackable
    public void disposeTag(String subscriptionTag) {
        this.parent.disposeTag(subscriptionTag);
    }

    @Override // app.tracking.Trackable
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        this.parent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

}
