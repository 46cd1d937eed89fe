/*
 * Hour-range filter component built on a range bar. createView reads the bounds, pin positions and
 * step from the component object, fills in defaults for missing values and pushes them into the
 * binding. Each pin move is sent to the root component as a "filterEventTime" event carrying a
 * date range. The Factory builds a component object of type "timeline" from plain integers.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.binding.AbstractRangeBarBinding;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class TimelineComponent extends EntityScreen {
    /**
     * The Kotlin-style companion. It is the only Factory instance created here and is the entry
     * point for create.
     */
    public static final Factory Companion = new Factory(null);

    public TimelineComponent(PageViewModel<?, ?> obj, Component parentComponent) {
        super(obj, parentComponent);
    }

    @Override
    public View createView(Context ctx, ViewGroup container) {
        final AbstractRangeBarBinding abstractRangeBinding = (AbstractRangeBarBinding) DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_timeline, container, false);
        String string = ctx.getResources().getString(StringIds.short_hour);
        // Every range-bar label is shown with the short-hour suffix from the resources.
        abstractRangeBinding.setViewModel(new AppendSuffix(string));
        ParamsViewModel model = getComponentObject();
        // A value of zero or below counts as unset. Start defaults to 9 and end defaults to 21; an
        // unset left pin falls back to start and an unset right pin to end. Example: startTime 0,
        // endTime 18, both pins 0 give min 9, max 18, left 9, right 18.
        Integer startTime = model.getInt("startTime");
        if (startTime.intValue() <= 0) {
            startTime = null;
        }
        int start = startTime != null ? startTime.intValue() : 9;
        Integer endTime = model.getInt("endTime");
        if (endTime.intValue() <= 0) {
            endTime = null;
        }
        int end = endTime != null ? endTime.intValue() : 21;
        Integer leftPinValue = model.getInt("left_pin_value");
        if (leftPinValue.intValue() <= 0) {
            leftPinValue = null;
        }
        int leftPin = leftPinValue != null ? leftPinValue.intValue() : start;
        Integer rightPinValue = model.getInt("right_pin_value");
        if (rightPinValue.intValue() <= 0) {
            rightPinValue = null;
        }
        int rightPin = rightPinValue != null ? rightPinValue.intValue() : end;
        abstractRangeBinding.setListener(new ZalveroRangeBar.OnRangeChangeListener() {
            @Override
            public final void onRangeChanged(ZalveroRangeBar bar, int leftIndex, int rightIndex, String leftText, String rightText) {
                // The pin texts are parsed as plain integers, and the resulting hours form the
                // range.
                int left = Integer.parseInt(leftText);
                int right = Integer.parseInt(rightText);
                TimelineComponent.this.dispatchEventToRoot(new biz.i20.alridor.attach.Event("filterEventTime", app.search.filter.FilterFactory.instance.createDateRange(left, right)));
            }
        });
        // The arguments go to the setters in exactly this order: start to min, end to max, left
        // pin to left, right pin to right.
        abstractRangeBinding.setMinValue(start);
        abstractRangeBinding.setMaxValue(end);
        abstractRangeBinding.setLeftValue(leftPin);
        abstractRangeBinding.setRightValue(rightPin);
        // timeStep is passed through unchanged here. The Factory is what replaces 0 with 4.
        abstractRangeBinding.setTickValue(model.getInt("timeStep"));
        return abstractRangeBinding.getRoot();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bounds and pins are stored as given, so passing 0 for any of them leaves the default to
         * createView. A timeStep of 0 is stored as 4.
         */
        public final TimelineComponent create(Component parentComponent, int startTime, int endTime, int leftPinValue, int rightPinValue, int timeStep) {
            ViewComponentObject componentObject = ScreenBuilder.createComponent("timeline");
            componentObject.putValue("startTime", startTime);
            componentObject.putValue("endTime", endTime);
            componentObject.putValue("left_pin_value", leftPinValue);
            componentObject.putValue("right_pin_value", rightPinValue);
            componentObject.putValue("timeStep", timeStep == 0 ? 4 : timeStep);
            return new TimelineComponent(componentObject, parentComponent);
        }
    }
}
