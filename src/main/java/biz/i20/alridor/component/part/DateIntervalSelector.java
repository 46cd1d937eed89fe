/*
 * Screen part that lets the user edit a start, an optional end and an all-day flag, shows them in
 * two date/time rows and reports every change as a Schedule snapshot. createView inflates the
 * layout and must run before anything touches binding; onViewCreated then wires the taps and the
 * switch and draws the initial state. Picker results flow from showDatePicker or showTimePicker
 * into the start and end change handlers. Each handler stores the value, rebinds its row and
 * pushes the other bound so that start stays before end. Each path through the handlers ends in
 * notifyScheduleChanged. Factory.create builds an instance from an event's epoch-second date.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;
import app.ui.util.LabelAnimator;
import biz.alridor.ids.R;
import biz.i20.alridor.binding.TextPairBinding;
import biz.i20.alridor.binding.SettingsBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;
import biz.i20.alridor.eventworkshop.model.WorkshopEventDate;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.TimePickUtils;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DateIntervalSelector extends AbstractPart {

    /**
     * Shared Factory instance; callers build selectors through Companion.create.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Short weekday, two-digit day, abbreviated month and four-digit year; the names follow the
     * default locale.
     */
    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EE, dd MMM yyyy");
    /**
     * 24-hour clock with two-digit hour and minute, so five past nine in the evening shows as
     * 21:05.
     */
    private static final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Assigned in createView. Every method that touches views needs createView to have run first,
     * or it fails on null.
     */
    private SettingsBinding binding;
    /**
     * Receives a new Schedule after every start, end or all-day change.
     */
    private final ScheduleChangeListener scheduleChangeListener;
    private boolean allDay;
    /**
     * Most methods read this without a null check, so it must be set; Factory.create always
     * supplies one.
     */
    private LocalDateTime start;
    /**
     * Null means no end, and the adjusters then skip the ordering check.
     */
    private LocalDateTime end;
    /**
     * Tracks whether the end row is shown; removeEnd hides the row and clears end.
     */
    private boolean hasEnd;

    public DateIntervalSelector(ViewComponentBase parentComponent, boolean initialAllDay,
            LocalDateTime initialDateTimeStart, LocalDateTime initialDateTimeEnd,
            ScheduleChangeListener onScheduleChangeListener) {
        super(parentComponent);
        scheduleChangeListener = onScheduleChangeListener;
        allDay = initialAllDay;
        start = initialDateTimeStart;
        end = initialDateTimeEnd;
        // The end row starts out visible only when an initial end is given.
        hasEnd = initialDateTimeEnd != null;
    }

    /**
     * Stores the new start and shows it in the start row. It then lets adjustEndForStart keep the
     * end after it, and that call also sends the notification.
     */
    private void onDateStartChanged(LocalDateTime newStart) {
        start = newStart;
        TextPairBinding startDateTime = binding.includedRow.dateTime;
        bindDateTime(startDateTime, newStart);
        adjustEndForStart();
    }

    /**
     * Keeps the end's date and swaps in the picked time of day. checkNotNull throws when there is
     * no end.
     */
    private void onTimeEndChanged(LocalTime time) {
        LocalDateTime currentEnd = end;
        Intrinsics.checkNotNull(currentEnd);
        LocalDateTime value = LocalDateTime.of(currentEnd.toLocalDate(), time);
        onDateEndChanged(value);
    }

    /**
     * Keeps the start's date and swaps in the picked time of day, then runs the full start-change
     * path.
     */
    private void onTimeStartChanged(LocalTime time) {
        LocalDateTime value = LocalDateTime.of(start.toLocalDate(), time);
        onDateStartChanged(value);
    }

    // Moves the start back when it is no longer before the end.
    private void adjustStartForEnd() {
        LocalDateTime currentEnd = end;
        // compareTo >= 0 counts an equal start and end as a conflict too, so a zero-length
        // interval is also pushed apart.
        if (currentEnd != null && start.compareTo(currentEnd) >= 0) {
            // Example: end set to 09:00 while start is 10:00. If the default duration were one
            // hour, start becomes 08:00. That re-enters onDateStartChanged, whose end check now
            // passes, and it notifies.
            LocalDateTime newStart = currentEnd.minus(WorkshopEventDate.Companion.getDefaultDuration());
            onDateStartChanged(newStart);
        } else {
            notifyScheduleChanged();
        }
    }

    // Moves the end forward when it is no longer after the start.
    private void adjustEndForStart() {
        LocalDateTime currentEnd = end;
        if (currentEnd != null && start.compareTo(currentEnd) >= 0) {
            // Example: start moved to 12:00 past an end of 11:00. With a one-hour default duration
            // the end becomes 13:00, and adjustStartForEnd then finds the order valid and
            // notifies.
            LocalDateTime newEnd = start.plus(WorkshopEventDate.Companion.getDefaultDuration());
            onDateEndChanged(newEnd);
        } else {
            notifyScheduleChanged();
        }
    }

    /**
     * Fades both time labels and disables their clicks when all-day is on; turning it off makes
     * labels that hold a value clickable again.
     */
    private void updateTimeViews(boolean enabled) {
        // The start row's time label; includedItem on the next line is the end row.
        TextView startTime = binding.includedRow.dateTime.time;
        TextView endTime = binding.includedItem.dateTime.time;
        // Disabled labels fade to Material's disabled alpha.
        app.core.ui.util.ScaleAnimator.INSTANCE.animateAlpha(startTime, enabled ? 1f : 0.38f);
        app.core.ui.util.ScaleAnimator.INSTANCE.animateAlpha(endTime, enabled ? 1f : 0.38f);
        startTime.setClickable(enabled && start != null);
        endTime.setClickable(enabled && end != null);
    }

    /**
     * Shows a value in one date/time row. Null sets both labels to dash placeholders, and the time
     * label is clickable only when a value exists.
     */
    private void bindDateTime(TextPairBinding binding, LocalDateTime value) {
        LocalDate date = null;
        LocalTime time;
        if (value != null) {
            time = value.toLocalTime();
        } else {
            time = null;
        }
        if (value != null) {
            date = value.toLocalDate();
        }
        TextView dateView = binding.date;
        String dateText;
        if (date == null || (dateText = dateFormat.format(date)) == null) {
            dateText = "--:--:---:----";
        }
        dateView.setText(dateText);
        TextView timeView = binding.time;
        String timeText;
        if (time == null || (timeText = timeFormat.format(time)) == null) {
            timeText = "--:--";
        }
        timeView.setText(timeText);
        TextView clickableTime = binding.time;
        clickableTime.setClickable(value != null);
    }

    /**
     * Opens a date picker when all-day is on and a date-and-time picker otherwise, seeded with
     * initial. The picked LocalDateTime goes to callback, and failures are logged through Timber.
     */
    private void showDatePicker(LocalDateTime initial, Function1<? super LocalDateTime, Unit> callback) {
        io.reactivex.Single dateTimeSource;
        if (allDay) {
            // Only the date is picked; the current time of day is kept.
            LocalTime curTime = initial.toLocalTime();
            dateTimeSource = TimePickUtils.INSTANCE.pickDate(getComponent().getCurrentActivity(), initial)
                    .map(new DateAtTimeMapper<>(curTime));
        } else {
            dateTimeSource = TimePickUtils.INSTANCE.pickDateTime(getComponent().getCurrentActivity(), initial);
        }
        DateTimeConsumer onPicked = new DateTimeConsumer<>(callback);
        DateErrorLogger onError = DateErrorLogger.INSTANCE;
        // Success goes to callback; an error goes through FunctionConsumer to the Timber logger.
        Disposable disposable = dateTimeSource.subscribe(onPicked, new FunctionConsumer(onError));
        // Registered on the component under the "datetime" key, the same key showTimePicker uses.
        TrackingKt.trackReplace(disposable, "datetime", getComponent());
    }

    /**
     * Opens a time picker seeded with the time of day from initialTime and hands the picked
     * LocalTime to callback; errors are logged through Timber.
     */
    private void showTimePicker(LocalDateTime initialTime, Function1<? super LocalTime, Unit> callback) {
        TimePickUtils pickUtils = TimePickUtils.INSTANCE;
        ScreenActivity activity = getComponent().getCurrentActivity();
        LocalTime time = initialTime.toLocalTime();
        io.reactivex.Single timeSource = pickUtils.pickTime(activity, time);
        TimeConsumer onPicked = new TimeConsumer<>(callback);
        TimeErrorLogger onError = TimeErrorLogger.INSTANCE;
        Disposable disposable = timeSource.subscribe(onPicked, new FunctionConsumer(onError));
        TrackingKt.trackReplace(disposable, "datetime", getComponent());
    }

    /**
     * Static entry points that let the switch listener and the picker callback classes reach the
     * private handlers.
     */
    public static final void access$setAllDay(DateIntervalSelector selector, boolean value) {
        selector.setAllDay(value);
    }

    public static final void access$onDateEndChanged(DateIntervalSelector selector, LocalDateTime value) {
        selector.onDateEndChanged(value);
    }

    public static final void access$onDateStartChanged(DateIntervalSelector selector, LocalDateTime value) {
        selector.onDateStartChanged(value);
    }

    public static final void access$onTimeEndChanged(DateIntervalSelector selector, LocalTime time) {
        selector.onTimeEndChanged(time);
    }

    public static final void access$onTimeStartChanged(DateIntervalSelector selector, LocalTime time) {
        selector.onTimeStartChanged(time);
    }

    /**
     * Shows either the end row or the add-end title, never both.
     */
    private void setEndVisible(boolean value) {
        hasEnd = value;
        View endRoot = binding.includedItem.getRoot();
        ViewExtensionsKt.setVisibleOrGone(endRoot, value);
        TextView addTitle = binding.titleText;
        ViewExtensionsKt.setVisibleOrGone(addTitle, !value);
    }

    /**
     * Sends a fresh snapshot of the current start, end and all-day flag; end is null when none is
     * set.
     */
    private void notifyScheduleChanged() {
        Schedule schedule = new Schedule(start, end, allDay);
        scheduleChangeListener.onScheduleChanged(schedule);
    }

    /**
     * Called from the switch. Times are enabled exactly when all-day is off.
     */
    private void setAllDay(boolean value) {
        allDay = value;
        updateTimeViews(!value);
        notifyScheduleChanged();
    }

    /**
     * Mirror of onDateStartChanged: stores the end, rebinds the end row, then adjustStartForEnd
     * keeps start before it and notifies.
     */
    private void onDateEndChanged(LocalDateTime value) {
        end = value;
        TextPairBinding endDateTime = binding.includedItem.dateTime;
        bindDateTime(endDateTime, value);
        adjustStartForEnd();
    }

    /**
     * Opens the date picker on the current start. The local class adapts onDateStartChanged into
     * the Function1 the picker expects.
     */
    public final void pickStartDate() {
        final class DateStartChanged extends FunctionReferenceImpl implements Function1 {
            DateStartChanged(DateIntervalSelector selector) {
                super(1, selector, DateIntervalSelector.class, "onDateStartChanged",
                        "onDateStartChanged(Lorg/threeten/bp/LocalDateTime;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invoke((LocalDateTime) value);
                return Unit.INSTANCE;
            }

            public final void invoke(LocalDateTime date) {
                // receiver is the selector passed to the constructor.
                DateIntervalSelector.access$onDateStartChanged((DateIntervalSelector) receiver, date);
            }
        }
        showDatePicker(start, new DateStartChanged(this));
    }

    /**
     * Hides the end row, clears end and its labels, and notifies with a null end.
     */
    public final void removeEnd() {
        setEndVisible(false);
        // end must be null before notifyScheduleChanged so that the listener sees no end.
        end = null;
        bindDateTime(binding.includedItem.dateTime, null);
        notifyScheduleChanged();
    }

    /**
     * The picker is seeded with the end, or with start when no end is set yet.
     */
    public final void pickEndTime() {
        LocalDateTime currentEnd = end;
        final class TimeEndChanged extends FunctionReferenceImpl implements Function1 {
            TimeEndChanged(DateIntervalSelector selector) {
                super(1, selector, DateIntervalSelector.class, "onTimeEndChanged",
                        "onTimeEndChanged(Lorg/threeten/bp/LocalTime;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invoke((LocalTime) value);
                return Unit.INSTANCE;
            }

            public final void invoke(LocalTime time) {
                DateIntervalSelector.access$onTimeEndChanged((DateIntervalSelector) receiver, time);
            }
        }
        showTimePicker(currentEnd == null ? start : currentEnd, new TimeEndChanged(this));
    }

    /**
     * Opens the time picker on the start's time. The result goes through onTimeStartChanged, which
     * keeps the start's date.
     */
    public final void pickStartTime() {
        final class TimeStartChanged extends FunctionReferenceImpl implements Function1 {
            TimeStartChanged(DateIntervalSelector selector) {
                super(1, selector, DateIntervalSelector.class, "onTimeStartChanged",
                        "onTimeStartChanged(Lorg/threeten/bp/LocalTime;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invoke((LocalTime) value);
                return Unit.INSTANCE;
            }

            public final void invoke(LocalTime time) {
                DateIntervalSelector.access$onTimeStartChanged((DateIntervalSelector) receiver, time);
            }
        }
        showTimePicker(start, new TimeStartChanged(this));
    }

    /**
     * Inflates the partial_date_interval_select layout without attaching it to parent. It keeps
     * the binding for later view access and exposes this selector to the layout as its view model.
     */
    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater,
                R.layout.partial_date_interval_select, parent, false);
        binding = (SettingsBinding) inflated;
        binding.setViewModel(this);
        View root = binding.getRoot();
        setRoot(root);
        return getRoot();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Listeners are attached before the initial state is applied below.
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                DateIntervalSelector.access$setAllDay(DateIntervalSelector.this, isChecked);
            }
        });
        // Tapping a row opens its date picker, and tapping a row's time label opens its time
        // picker.
        binding.includedRow.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.pickStartDate();
            }
        });
        binding.includedRow.dateTime.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.pickStartTime();
            }
        });
        binding.includedItem.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.pickEndDate();
            }
        });
        binding.includedItem.dateTime.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.pickEndTime();
            }
        });
        // Close removes the end, and the title text adds it back.
        binding.includedItem.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.removeEnd();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateIntervalSelector.this.addEnd();
            }
        });
        SwitchCompat allDaySwitch = binding.toggleSwitch;
        // The listener is already attached, so setChecked calls setAllDay when allDay differs from
        // the switch's current state, and that also notifies the listener.
        allDaySwitch.setChecked(allDay);
        // Time labels start enabled only when the interval is not all-day.
        updateTimeViews(!allDay);
        setEndVisible(hasEnd);
        TextPairBinding startDateTime = binding.includedRow.dateTime;
        // Both rows are drawn last from the stored values; an absent end shows placeholders.
        bindDateTime(startDateTime, start);
        TextPairBinding endDateTime = binding.includedItem.dateTime;
        bindDateTime(endDateTime, end);
    }

    /**
     * Only reveals the end row. end stays null and nothing is notified until an end date is
     * picked.
     */
    public final void addEnd() {
        setEndVisible(true);
    }

    /**
     * Opens the date picker on the current end, or on start when no end is set yet, and routes the
     * result through onDateEndChanged.
     */
    public final void pickEndDate() {
        LocalDateTime currentEnd = end;
        final class DateEndChanged extends FunctionReferenceImpl implements Function1 {
            DateEndChanged(DateIntervalSelector selector) {
                super(1, selector, DateIntervalSelector.class, "onDateEndChanged",
                        "onDateEndChanged(Lorg/threeten/bp/LocalDateTime;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invoke((LocalDateTime) value);
                return Unit.INSTANCE;
            }

            public final void invoke(LocalDateTime date) {
                DateIntervalSelector.access$onDateEndChanged((DateIntervalSelector) receiver, date);
            }
        }
        showDatePicker(currentEnd == null ? start : currentEnd, new DateEndChanged(this));
    }

    /**
     * Immutable snapshot of the interval handed to ScheduleChangeListener. Equality and hash cover
     * all three fields.
     */
    public static final class Schedule {
        private final LocalDateTime start;
        private final LocalDateTime end;
        private final boolean allDay;

        public Schedule(LocalDateTime start, LocalDateTime end, boolean allDay) {
            this.start = start;
            this.end = end;
            this.allDay = allDay;
        }

        public final boolean getAllDay() {
            return allDay;
        }

        public final LocalDateTime getEnd() {
            return end;
        }

        public final LocalDateTime getStart() {
            return start;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Schedule) {
                    Schedule schedule = (Schedule) other;
                    // areEqual treats two null values as equal, so two schedules without an end
                    // can match.
                    if (Intrinsics.areEqual(start, schedule.start) && Intrinsics.areEqual(end, schedule.end)
                            && allDay == schedule.allDay) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes (hash(start) * 31 + hash(end)) * 31 + (allDay ? 1 : 0), with 0 for a null
            // date. With both dates null, an all-day schedule gives 1 and any other gives 0.
            LocalDateTime startValue = start;
            int result = (startValue != null ? startValue.hashCode() : 0) * 31;
            LocalDateTime endValue = end;
            result = (result + (endValue != null ? endValue.hashCode() : 0)) * 31;
            int allDayHash = allDay ? 1 : 0;
            return result + (allDayHash != 0 ? 1 : allDayHash);
        }

        @Override
        public String toString() {
            return "Schedule(start=" + start + ", end=" + end + ", allDay=" + allDay + ")";
        }
    }

    /**
     * Callback that receives each new Schedule.
     */
    public interface ScheduleChangeListener {
        void onScheduleChanged(Schedule schedule);
    }

    /**
     * Builds a selector from a stored event.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * Public constructor used for Companion; it only delegates to the private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null when the event has no date. Start and end are epoch seconds turned into
         * local date-times in the system default zone, so 0 in a UTC zone becomes midnight at the
         * start of the epoch. A null end gives a selector with no end.
         */
        public final DateIntervalSelector create(WorkshopEventComponent workshop, EventWorkshopVm event,
                ScheduleChangeListener scheduleChangeListener) {
            WorkshopEventDate date = event.getDate();
            LocalDateTime noEnd = null;
            DateIntervalSelector selector = null;
            if (date != null) {
                ZoneId zoneId = ZoneId.systemDefault();
                boolean allDay = date.isAllDay();
                LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochSecond(date.getStart()), zoneId);
                Number endSeconds = date.getEnd();
                LocalDateTime end = endSeconds != null
                        ? LocalDateTime.ofInstant(Instant.ofEpochSecond(endSeconds.longValue()), zoneId)
                        : noEnd;
                selector = new DateIntervalSelector(workshop, allDay, start, end, scheduleChangeListener);
            }
            return selector;
        }
    }
}
