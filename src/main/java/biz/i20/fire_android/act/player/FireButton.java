package biz.i20.fire_android.act.player;

import android.view.View;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.a0;

/**
 * Press-and-hold button: holding grows the view's scale toward 1.3 over the given duration,
 * releasing shrinks it back and invokes the click callback.
 */
public final class FireButton implements Trackable {
    private final View view;
    private final long duration;
    private final kotlin.h0.c.a<a0> onFireClicked;
    private final BaseEasingMethod easing;
    private boolean active;
    private boolean disposed;
    private g.d.f0.b subscription;
    private final DisposableTracker subscriptions;

    public FireButton(View animatedView, long duration, kotlin.h0.c.a<a0> onFireClicked) {
        kotlin.h0.d.l_2.g(animatedView, "animatedView");
        kotlin.h0.d.l_2.g(onFireClicked, "onFireClicked");
        this.subscriptions = new DisposableTracker();
        this.view = animatedView;
        this.duration = duration;
        this.onFireClicked = onFireClicked;
        // Easing is built for the full duration, but it is later fed a 0..1 fraction as its time
        // argument.
        BaseEasingMethod method = Skill.QuadEaseInOut.getMethod((float) duration);
        kotlin.h0.d.l_2.f(method, "Skill.QuadEaseInOut.getMethod(duration.toFloat())");
        this.easing = method;
        // The animation starts at construction, so the view's scale is driven even before any
        // touch.
        startAnimation();
        // Only press (0) and release (1) actions pass the filter, so move and cancel events never
        // reach the consumer.
        g.d.r touches = f.j.a.d.a.c(animatedView, null, 1, null).o0(ActionExtractor.instance).R(PressActionFilter.instance);
        // Action 0 is a press, anything else (a release) fires the click.
        g.d.h0.f_2 pressConsumer = new g.d.h0.f_2<Integer>() {
            @Override
            public final void h(Integer integer) {
                // A release deactivates before firing, so the scale starts shrinking even if the
                // callback throws.
                if (integer == null || integer.intValue() != 0) {
                    FireButton.this.deactivate();
                    FireButton.getView(FireButton.this).setPressed(false);
                    FireButton.getOnFireClicked(FireButton.this).c();
                } else {
                    FireButton.this.activate();
                    FireButton.getView(FireButton.this).setPressed(true);
                }
            }
        };
        ThrowableLogger logger = ThrowableLogger.instance;
        Object loggerRef = logger;
						if (loggerRef != null) {
            loggerRef = new FunctionConsumer2(logger);
        }
        g.d.f0.b disposable = touches.Q0(pressConsumer, (g.d.h0.f_2) loggerRef);
        kotlin.h0.d.l_2.f(disposable, "animatedView.touches()\n \u2026  }\n        }, Timber::e)");
        // Tracked so that destroy() disposes the touch subscription together with the animation.
        connect(disposable);
    }

    public static final View getView(FireButton fireButton) {
        return fireButton.view;
    }

    public static final long getDuration(FireButton fireButton) {
        return fireButton.duration;
    }

    public static final BaseEasingMethod getEasing(FireButton fireButton) {
        return fireButton.easing;
    }

    public static final kotlin.h0.c.a getOnFireClicked(FireButton fireButton) {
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
        g.d.h_2 ticker = g.d.h_2.E(0L, 16L, TimeUnit.MILLISECONDS).M().Y(g.d.n0.a.a()).b0(new g.d.h0.h_2<Long>() {
            @Override
            public final boolean b(Long it) {
                kotlin.h0.d.l_2.g(it, "it");
                return FireButton.isDisposed(FireButton.this);
            }
        }).H(FrameIntervalMapper.instance).S(new g.d.h0.b<Long, Long, Long>() {
            @Override
            public final Long a(Long prevValue, Long newValue) {
                kotlin.h0.d.l_2.g(prevValue, "prevValue");
                kotlin.h0.d.l_2.g(newValue, "newValue");
                // Each tick adds or subtracts the fixed 16 ms frame step; with duration 400,
                // twenty-five held ticks reach the 400 cap.
                long next = prevValue + (FireButton.isActive(FireButton.this) ? 1 : -1) * newValue;
                if (next < 0) {
                    next = 0;
                } else if (next > FireButton.getDuration(FireButton.this)) {
                    next = FireButton.getDuration(FireButton.this);
                }
                return next;
            }
        }).o().H(new g.d.h0.g_2<Long, Long>() {
            @Override
            public final Long f(Long value) {
                kotlin.h0.d.l_2.g(value, "value");
                // Integer percent of duration; 200 of 400 gives 50. A zero duration would divide
                // by zero here.
                return value * ((long) 100) / FireButton.getDuration(FireButton.this);
            }
        }).o().H(PercentToFractionMapper.instance).H(new g.d.h0.g_2<Float, Float>() {
            @Override
            public final Float f(Float value) {
                kotlin.h0.d.l_2.g(value, "value");
                // Eases from 1.0 at rest to 1.3 when fully held; the repeated distinct filters
                // skip redundant scale updates.
                return FireButton.getEasing(FireButton.this).evaluate(value.floatValue(), Float.valueOf(1.0f), Float.valueOf(1.3f));
            }
        }).o().I(g.d.e0.c.a.a());
        g.d.h0.f_2 scaler = new g.d.h0.f_2<Float>() {
            @Override
            public final void h(Float scale) {
                View view = FireButton.getView(FireButton.this);
                kotlin.h0.d.l_2.f(scale, "scale");
                view.setScaleX(scale.floatValue());
                FireButton.getView(FireButton.this).setScaleY(scale.floatValue());
            }
        };
        ErrorLogger logger = ErrorLogger.instance;
        Object loggerRef = logger;
						if (loggerRef != null) {
            loggerRef = new FunctionConsumer2(logger);
        }
        g.d.f0.b disposable = ticker.T(scaler, (g.d.h0.f_2) loggerRef);
        kotlin.h0.d.l_2.f(disposable, "Flowable.interval(0, 16,\u2026ale\n        }, Timber::e)");
        connect(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        kotlin.h0.d.l_2.g(subscriptionTag, "subscriptionTag");
        this.subscriptions.disposeTag(subscriptionTag);
    }

    @Override
    public Map<String, g.d.f0.b> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    @Override
    public g.d.f0.a getDisposables() {
        return this.subscriptions.getDisposables();
    }

    @Override
    public g.d.f0.b connect(g.d.f0.b $this$connect) {
        kotlin.h0.d.l_2.g($this$connect, "$this$connect");
        this.subscriptions.connect($this$connect);
        return $this$connect;
    }

    @Override
    public g.d.f0.b replaceTagged(String subscriptionTag, g.d.f0.b disposable) {
        kotlin.h0.d.l_2.g(subscriptionTag, "subscriptionTag");
        kotlin.h0.d.l_2.g(disposable, "disposable");
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public g.d.f0.b addDisposable(g.d.f0.b disposable) {
        kotlin.h0.d.l_2.g(disposable, "disposable");
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    public void destroy() {
        // Disposing all tracked subscriptions also ends the touch listener, so after destroy() no
        // touch reaches activate() through this button.
        Trackable.DefaultImpls.disposeAll(this);
        this.disposed = true;
        g.d.f0.b current = this.subscription;
        if (current != null) {
            current.k();
        }
    }

    public final void deactivate() {
        this.active = false;
    }

    // Restarts the animation loop if it was stopped by destroy().
    public final void activate() {
        // The ticker stops itself once disposed is true, so a new loop is started only after
        // destroy().
        if (this.disposed) {
            startAnimation();
            this.disposed = false;
        }
        this.active = true;
    }
}
