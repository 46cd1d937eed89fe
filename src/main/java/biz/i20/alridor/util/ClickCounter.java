package biz.i20.alridor.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Counts clicks on a view and runs an action once the count exceeds the
 * [threshold] (default 7), i.e. on click threshold + 1.
 * <p>
 * The counter goes back to 0 after the action runs, so the gesture can be repeated.
 */
public final class ClickCounter {

    private final int threshold;
    private final Function0<Unit> action;
    private int clickCount;

    public ClickCounter(int threshold, Function0 action, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces threshold with 7, so the action runs on the eighth click.
        this((mask & 1) != 0 ? 7 : threshold, action);
    }

    /**
     * @param threshold how many clicks pass before the next one runs the action
     * @param action what to run once the count exceeds the threshold
     */
    public ClickCounter(int threshold, Function0<Unit> action) {
        this.threshold = threshold;
        this.action = action;
    }

    private final void tick() {
        int clickCount2 = this.clickCount + 1;
        this.clickCount = clickCount2;
        // With threshold 7, clicks 1 to 7 only count and click 8 runs the action; a threshold
        // below 0 runs it on every click.
        if (clickCount2 > this.threshold) {
            // Reset before the action runs, so a throwing action still leaves the counter at 0.
            this.clickCount = 0;
            this.action.invoke();
        }
    }

    /** Attaches this counter as the `onClick` listener of [view]. */
    public final void attachTo(View view) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ClickCounter.dispatchClick(ClickCounter.this);
            }
        });
    }

    public static final void dispatchClick(ClickCounter counter) {
        counter.tick();
    }
}
