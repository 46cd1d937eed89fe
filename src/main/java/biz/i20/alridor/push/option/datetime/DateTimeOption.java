/*
 * Drives the date-and-time row of the push workshop, which has a "send now" switch and a row that
 * opens a date-time picker. bind must run first, because it stores the binding and wires both
 * click listeners, and every later method uses that binding. The first onPushSent loads the push's
 * fixed date, makes sendNow true only when there is none, and locks the controls if the parent is
 * edit-locked; every onPushSent then refreshes the switch, the formatted text, the row's
 * visibility and the text colour. Picker results and switch clicks update curDateTime and fire the
 * parent's onOptionSave callback, and onSaveStarted writes the chosen time back into the push.
 */
package biz.i20.alridor.push.option.datetime;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ImageTextsBinding;
import biz.i20.alridor.binding.SwitchRowBinding;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushTextFormatter;
import biz.i20.alridor.push.workshop.PushWorkshopView;
import biz.i20.alridor.a0.c.b.j2.option.OptionBase;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.TimePickUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public final class DateTimeOption extends OptionBase {
    private final int titleRes;
    private final int iconRes;
    /**
     * The currently selected date.
     */
    private LocalDateTime curDateTime;
    /**
     * Last date taken from the picker or loaded from the push; switching "send now" off restores
     * it, so a picked date is not lost by toggling.
     */
    private LocalDateTime savedDateTime;
    /**
     * Starts true but is replaced by the first onPushSent.
     */
    private boolean sendNow;
    /**
     * Stays true until the first onPushSent has loaded state from the push, so that state is
     * loaded only once.
     */
    private boolean firstBind;
    public SwitchRowBinding binding;

    public DateTimeOption(PushWorkshopView parent, Function1<? super OptionBase, Unit> onOptionSave) {
        super(parent, onOptionSave);
        this.titleRes = StringIds.date_and_time_of_send;
        this.iconRes = DrawableIds.ic_push_workshop_option_date;
        this.sendNow = true;
        this.firstBind = true;
    }

    /**
     * Does nothing unless the parent is edit-locked; it then clears both the clickable and the
     * enabled state of the switch and of the row.
     */
    private final void disableControls() {
        if (this.getParent().isEditLocked()) {
            CompoundButton sendNowSwitcher = this.binding.sendNowSwitcher;
            sendNowSwitcher.setClickable(false);
            sendNowSwitcher = this.binding.sendNowSwitcher;
            sendNowSwitcher.setEnabled(false);
            ImageTextsBinding optionBody = this.binding.optionBody;
            View root = optionBody.getRoot();
            root.setEnabled(false);
            optionBody = this.binding.optionBody;
            root = optionBody.getRoot();
            root.setClickable(false);
        }

    }

    /**
     * Sets both fields, so turning "send now" on and then off again comes back to this pick.
     */
    private final void onDateTimeSet(LocalDateTime dateTime) {
        this.curDateTime = dateTime;
        this.savedDateTime = this.curDateTime;
        this.getOnOptionSave().invoke(this);
    }

    private final void applySendNow(boolean sendNow) {
        this.sendNow = sendNow;
        // Switching on puts the current time in curDateTime; switching off restores savedDateTime,
        // which is still null if no date was ever loaded or picked.
        this.curDateTime = this.sendNow ? LocalDateTime.now() : this.savedDateTime;
        this.getOnOptionSave().invoke(this);
    }

    private final void pickDateTime() {
        TimePickUtils picker = TimePickUtils.INSTANCE;
        ScreenActivity activity = this.getParent().getCurrentActivity();
        // The picker opens at the current selection, or at the current time when nothing is
        // selected yet.
        LocalDateTime current = this.curDateTime;
        if (current == null) {
            current = LocalDateTime.now();
        }

        Single<LocalDateTime> dateTimeSingle = picker.pickDateTime(activity, current);
        // A picker error is only logged, and the selection stays as it was.
        Disposable disposable = dateTimeSingle
                .subscribe((dateTime) -> {
                    onDateTimeSet(dateTime);
                    }, (throwable) -> Timber.e(throwable));
        // Hands the subscription to the parent under the key "datetime".
        TrackingKt.trackReplace(disposable, "datetime", this.getParent());
    }

    public final void bind(SwitchRowBinding binding) {
        this.binding = binding;
        binding.setItem(this);
        ImageTextsBinding optionBinding = binding.optionBody;
        optionBinding.setItem(this);
        binding.optionBody.title.setText(this.getTitleRes());
        binding.optionBody.iconImage.setImageResource(this.getIconRes());
        optionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                pickDateTime();
            }
        });
        // isChecked is read inside the click handler, so it already holds the state after this
        // click.
        binding.sendNowSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                applySendNow(binding.sendNowSwitcher.isChecked());
            }
        });
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public void onPushSent(PushDetailed push) {
        LocalDateTime fixedDateTime;
        if (this.firstBind) {
            // In parent mode 1 the push gets the current time as its fixed date before that date
            // is read back below.
            if (this.getParent().getMode() == 1) {
                push.setFixedDate(LocalDateTime.now());
            }

            this.firstBind = false;
            fixedDateTime = push.getFixedDateTime();
            this.curDateTime = fixedDateTime;
            // A push without a fixed date is shown as "send now".
            this.sendNow = this.curDateTime == null;
            this.savedDateTime = this.curDateTime;
            this.disableControls();
        }

        SwitchCompat sendNowSwitcher = this.binding.sendNowSwitcher;
        sendNowSwitcher.setChecked(this.sendNow);
        TextView value = this.binding.optionBody.value;
        value.setText(PushTextFormatter.INSTANCE.formatDate(push));
        ImageTextsBinding optionBody = this.binding.optionBody;
        View root = optionBody.getRoot();
        // The date row is shown only while "send now" is off.
        ViewExtensionsKt.setVisibleOrGone(root, !this.sendNow);
        // Secondary grey when there is no date yet, otherwise the blue selector colour.
        ColorStateList valueColor = ContextCompat.getColorStateList(ZalveroViewsKt.getAppContext(),
                this.curDateTime == null ? ColorIds.text_dark_secondary : ColorIds.saas_blue_selector);
        value = this.binding.optionBody.value;
        value.setTextColor(valueColor);
    }

    @Override
    public void onSaveStarted(PushDetailed push) {
        // For "send now" the time is taken when the save starts, not from curDateTime.
        push.setFixedDate(this.sendNow ? LocalDateTime.now() : this.curDateTime);
    }
}
