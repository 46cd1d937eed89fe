/*
 * Drives a press-to-grow button. Touch events toggle an active flag, while a 16 ms tick stream on
 * a computation thread adds up held time, turns it into a percent of duration, eases it into a
 * scale between 1.0 and 1.3, and applies that scale to the view on the main thread. A release
 * clears the flag, unpresses the view and invokes the fire callback, after which the scale eases
 * back toward 1.0. Both subscriptions go into one DisposableTracker. destroy passes this button to
 * disposeAll and marks it disposed, which also ends the tick stream at its next tick, and a later
 * press restarts the stream through activate.
 */
package biz.i20.fire_android.act.player;

import android.view.View;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class FireButton implements Trackable {
    private final View view;
    private final long duration;
    /**
     * Invoked once per release, after the button has been deactivated and unpressed.
     */
    private final kotlin.jvm.functions.Function0<Unit> onFireClicked;
    /**
     * Built for the given duration, it turns a 0..1 progress fraction into the scale value.
     */
    private final BaseEasingMethod easing;
    /**
     * True between a press and its release. The tick accumulator adds time while it is set and
     * subtracts time otherwise. It is read on the computation thread and written on the main
     * thread.
     */
    private boolean active;
    /**
     * Set by destroy. The tick stream's takeUntil and activate both check it, and activate uses it
     * to decide whether a new tick stream is needed.
     */
    private boolean disposed;
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Holds every subscription this button connects: the touch stream and each tick stream.
     */
    private final DisposableTracker subscriptions;

    public FireButton(View animatedView, long duration, kotlin.jvm.functions.Function0<Unit> onFireClicked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animatedView, "animatedView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFireClicked, "onFireClicked");
        this.subscriptions = new DisposableTracker();
        this.view = animatedView;
        this.duration = duration;
        this.onFireClicked = onFireClicked;
        // The duration in milliseconds also serves as the easing's duration, so it matches the
        // accumulator's clamp range.
        BaseEasingMethod method = Skill.QuadEaseInOut.getMethod((float) duration);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(method, "Skill.QuadEaseInOut.getMethod(duration.toFloat())");
        this.easing = method;
        // The tick stream starts before any touch with active false, so the view stays near scale
        // 1.0 until pressed.
        startAnimation();
        // Only down and up codes survive, so moves and cancels never toggle the button.
        io.reactivex.Observable touches = com.jakewharton.rxbinding3.view.RxView.touches(animatedView).map(ActionExtractor.instance).filter(PressActionFilter.instance);
        // Action 0 is a press, anything else (a release) fires the click.
        io.reactivex.functions.Consumer pressConsumer = new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public final void accept(Integer integer) {
                // A release clears active before the callback runs, so the tick stream starts
                // shrinking the scale whatever onFireClicked does.
                if (integer == null || integer.intValue() != 0) {
                    FireButton.this.deactivate();
                    FireButton.getView(FireButton.this).setPressed(false);
                    FireButton.getOnFireClicked(FireButton.this).invoke();
                } else {
                    FireButton.this.activate();
                    FireButton.getView(FireButton.this).setPressed(true);
                }
            }
        };
        ThrowableLogger logger = ThrowableLogger.instance;
        Object loggerRef = logger;
						// Wraps the function reference in LoggerConsumer so it can be passed where
						// RxJava expects an error Consumer.
						if (loggerRef != null) {
            loggerRef = new LoggerConsumer(logger);
        }
        io.reactivex.disposables.Disposable disposable = touches.subscribe(pressConsumer, (io.reactivex.functions.Consumer) loggerRef);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "animatedView.touches()\n \u2026  }\n        }, Timber::e)");
        // Registering the touch subscription with the tracker puts it within reach of destroy.
        connect(disposable);
    }

    /**
     * These static accessors give the anonymous stream callbacks access to the private state.
     */
    public static final View getView(FireButton fireButton) {
        return fireButton.view;
    }

    public static final long getDuration(FireButton fireButton) {
        return fireButton.duration;
    }

    public static final BaseEasingMethod getEasing(FireButton fireButton) {
        return fireButton.easing;
    }

    public static final kotlin.jvm.functions.Function0 getOnFireClicked(FireButton fireButton) {
        return fireButton.onFireClicked;
    }

    public static final boolean isActive(FireButton fireButton) {
        return fireButton.active;
    }

    public static final boolean isDisposed(FireButton fireButton) {
        return fireButton.disposed;
    }

    // Ticks every 16 ms, accumulating elapsed press time (growing while active, shrinking otherwise)
    // clamped to [0, duration], and maps it through the easing to a scale between 1.0 and 1.3.
    private final void startAnimation() {
        // onBackpressureDrop discards ticks the downstream cannot take yet. takeUntil emits the
        // tick on which disposed is first seen true and then completes the stream.
        io.reactivex.Flowable ticker = io.reactivex.Flowable.interval(0L, 16L, TimeUnit.MILLISECONDS).onBackpressureDrop().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).takeUntil(new io.reactivex.functions.Predicate<Long>() {
            @Override
            public final boolean test(Long it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                return FireButton.isDisposed(FireButton.this);
            }
        }).map(FrameIntervalMapper.instance).scan(new io.reactivex.functions.BiFunction<Long, Long, Long>() {
            @Override
            public final Long apply(Long prevValue, Long newValue) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prevValue, "prevValue");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newValue, "newValue");
                // With no seed, scan emits the first 16 unchanged, then adds or subtracts 16 per
                // tick. For example, with duration 400, seven held ticks give 16+6*16 = 112, and
                // from the 25th held tick on the value stays clamped at 400.
                long next = prevValue + (FireButton.isActive(FireButton.this) ? 1 : -1) * newValue;
                if (next < 0) {
                    next = 0;
                } else if (next > FireButton.getDuration(FireButton.this)) {
                    next = FireButton.getDuration(FireButton.this);
                }
                return next;
            }
        }).distinctUntilChanged().map(new io.reactivex.functions.Function<Long, Long>() {
            @Override
            public final Long apply(Long value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // Gives an integer percent of duration, for example 112*100/400 = 28. The
                // distinctUntilChanged calls around it drop repeats, so a resting button emits
                // nothing. A duration of zero makes this division throw, which ends the stream in
                // the error handler.
                return value * ((long) 100) / FireButton.getDuration(FireButton.this);
            }
        }).distinctUntilChanged().map(PercentToFractionMapper.instance).map(new io.reactivex.functions.Function<Float, Float>() {
            @Override
            public final Float apply(Float value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // Eases the fraction between 1.0 and 1.3. With quadratic ease-in-out a fraction of
                // 0.5 gives the midpoint scale 1.15.
                return FireButton.getEasing(FireButton.this).evaluate(value.floatValue(), Float.valueOf(1.0f), Float.valueOf(1.3f));
            }
        }).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Runs on the main thread after observeOn and sets both axes, so the view grows evenly.
        io.reactivex.functions.Consumer scaler = new io.reactivex.functions.Consumer<Float>() {
            @Override
            public final void accept(Float scale) {
                View view = FireButton.getView(FireButton.this);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scale, "scale");
                view.setScaleX(scale.floatValue());
                FireButton.getView(FireButton.this).setScaleY(scale.floatValue());
            }
        };
        ErrorLogger logger = ErrorLogger.instance;
        Object loggerRef = logger;
						if (loggerRef != null) {
            loggerRef = new LoggerConsumer(logger);
        }
        io.reactivex.disposables.Disposable disposable = ticker.subscribe(scaler, (io.reactivex.functions.Consumer) loggerRef);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "Flowable.interval(0, 16,\u2026ale\n        }, Timber::e)");
        // Connected the same way as the touch stream, so each restart after destroy adds another
        // tick subscription to the same tracker.
        connect(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.subscriptions.disposeTag(subscriptionTag);
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    /**
     * Each Trackable method delegates to the shared DisposableTracker, and those that take a
     * disposable hand it back so callers can chain.
     */
    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    /**
     * Sets disposed after disposeAll, so any tick stream still running completes at its next tick
     * and the next activate builds a new one.
     */
    public void destroy() {
        Trackable.TrackableKt.disposeAll(this);
        this.disposed = true;
        io.reactivex.disposables.Disposable current = this.subscription;
        if (current != null) {
            current.dispose();
        }
    }

    /**
     * Called on release. The tick stream then takes 16 off the stored time per tick until it
     * reaches 0.
     */
    public final void deactivate() {
        this.active = false;
    }

    // Restarts the animation loop if it was stopped by destroy().
    public final void activate() {
        if (this.disposed) {
            startAnimation();
            this.disposed = false;
        }
        // Set after any restart, so the fresh stream starts adding time at once.
        this.active = true;
    }
}
