/*
 * Shows a titled schedule row with a "now" switch and a tappable date-time value, and reports the
 * chosen schedule to the onScheduleChanged callback as a ScheduleOption. The constructor stores
 * the initial switch state and date time. createView inflates the binding and onViewCreated fills
 * the views and attaches listeners, so both must run before any other method touches binding.
 * Tapping the value opens a picker whose result flows through onDateTimeSet, and toggling the
 * switch flows through setNow; each stores the new state, calls notifyChanged, then updates the
 * views.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SwitchHeaderBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.push.workshop.PushTextFormatter;
import biz.i20.alridor.util.TimePickUtils;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalDateTime;

/**
 * Date schedule part that shows when something is scheduled.
 * <p/>
 * There are two possible states to show:
 * <p/>
 * - Schedule a specific date time
 * - Schedule for now
 */
public class DateScheduleItem extends AbstractPart {

    private final String title;
    private final String nowTitle;
    /**
     * Receives a fresh ScheduleOption after each switch toggle or picked date; it is not called
     * while the views are first filled.
     */
    private final Function1<ScheduleOption,Unit> onScheduleChanged;
    public SwitchHeaderBinding binding;
    private boolean isNow;
    /**
     * Null means no date has been picked yet. It then maps to NoSchedule, and the picker opens at
     * the current time.
     */
    private LocalDateTime curDateTime;

    public DateScheduleItem(ViewComponentBase parentComponent, String title, String nowTitle,
                            Function1<? super ScheduleOption,Unit> onScheduleChanged, boolean isNow, LocalDateTime dateTime) {
        super(parentComponent);
        this.title = title;
        this.nowTitle = nowTitle;
        this.onScheduleChanged = (Function1<ScheduleOption,Unit>) onScheduleChanged;
        this.isNow = isNow;
        this.curDateTime = dateTime;

    }

    /**
     * Disables the value view when the date time is null, and enables it once a date exists.
     */
    private void showValue(LocalDateTime curDateTime) {
        binding.optionBody.value.setText(PushTextFormatter.formatDateTime(curDateTime));
        binding.optionBody.value.setEnabled(curDateTime != null);
    }

    /**
     * Hides the date row while the schedule is now and shows it otherwise. updateSwitch is false
     * when the call comes from the switch's own listener, because the switch already holds the new
     * state.
     */
    private void updateNowState(boolean isNow, boolean updateSwitch) {
        if (updateSwitch)
            binding.now.setChecked(isNow);
        //Update view
        View optionBody = binding.optionBody.getRoot();
        ViewExtensionsKt.setVisibleOrGone(optionBody, !isNow);
    }

    /**
     * The switch wins over any stored date. isNow true gives NowSchedule even if a date is stored;
     * isNow false with a date gives Dated of that date; isNow false with no date gives NoSchedule.
     */
    private void notifyChanged() {

        ScheduleOption dSchedule;
        if (isNow) {
            dSchedule = NowSchedule.instance;
        } else {
            dSchedule = curDateTime != null ? new Dated(curDateTime) : NoSchedule.instance;
        }
        onScheduleChanged.invoke(dSchedule);
    }

    /**
     * The callback sees the new option before the value view is refreshed.
     */
    private void onDateTimeSet(LocalDateTime dateTime) {
        curDateTime = dateTime;
        notifyChanged();
        showValue(dateTime);
    }

    private void setNow(boolean isNow) {
        this.isNow = isNow;
        notifyChanged();
        updateNowState(isNow, false);
    }


    /**
     * Asks the user to pick a date and time.
     */
    private void pickDateTime() {
        // Starts from the stored date time, or from the current time when none is set.
        Single<LocalDateTime> single = TimePickUtils.INSTANCE.pickDateTime(getComponent().getCurrentActivity(), curDateTime != null ? curDateTime : LocalDateTime.now());

        // Function reference to onDateTimeSet
        final class DateTimeSetReference extends FunctionReferenceImpl implements Function1 {
            DateTimeSetReference(DateScheduleItem item) {
                super(1, item, DateScheduleItem.class, "onDateTimeSet", "onDateTimeSet(Lorg/threeten/bp/LocalDateTime;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                call((LocalDateTime) o);
                return Unit.INSTANCE;
            }

            public final void call(LocalDateTime dateTime) {
                ((DateScheduleItem) receiver).onDateTimeSet(dateTime);
            }
        }
        // A picked value reaches onDateTimeSet through the function reference. An error is only
        // logged, and the schedule stays unchanged.
        Disposable subscription = single.subscribe(new FunctionConsumer(new DateTimeSetReference(this)),
                new FunctionConsumer(ErrorLogger.instance));
        TrackingKt.trackReplace(subscription, "datetime", getComponent());

    }


    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_date_schedule_picker, parent, false);
        setRoot(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);

        //Register title
        binding.optionBody.title.setText(title);
        binding.now.setText(nowTitle);
        showValue(curDateTime);
        // The switch is set before its listener is attached below, so this initial setChecked does
        // not trigger setNow or notify the callback.
        updateNowState(isNow, true);

        binding.optionBody.getRoot().setOnClickListener(v1 -> {
            pickDateTime();
        });
        binding.now.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setNow(isChecked);
        });

    }


}
