/*
 * Draws circles centered in a RelativeLayout that grow and fade in a repeating loop. init reads
 * color, radius, stroke, duration, count, scale and style from XML attributes and adds
 * rippleAmount RippleCircle children. It then builds three endless animators per circle (scale X,
 * scale Y and alpha), with start delays staggered by duration / rippleAmount. start shows the
 * circles and plays the set, and stop ends it. Every circle draws with the one shared Paint, so
 * setRippleColor recolors them all. Outside the layout editor the view must be built with
 * attributes.
 */
package biz.i20.fire_android.widget.ripplebackground;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import biz.talretix.fire_android.R;

import java.util.ArrayList;

public class RippleBackground2 extends RelativeLayout {

    private int rippleColor;
    private float strokeWidth;
    private float radius;
    private int duration;
    private int rippleAmount;
    private float scale;
    private int type;

    private Paint paint;

    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    /**
     * The gap between successive ripples, set in init as duration / rippleAmount.
     */
    private int frameDelay;
    private LayoutParams layoutParams;

    private ArrayList<RippleCircle> circles;
    private boolean running = false;

    public RippleBackground2(Context context, AttributeSet attrs) {
        super(context, attrs);
        circles = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read and no circles or animators are built.
        if (isInEditMode())
            return;

        if (null == attrs) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBaseBackground);
        rippleColor = typedArray.getColor(R.styleable.RippleBaseBackground_rb_color, 0xFF000000);
        strokeWidth = typedArray.getDimension(R.styleable.RippleBaseBackground_rb_strokeWidth, 0);
        radius = typedArray.getDimension(R.styleable.RippleBaseBackground_rb_radius,0);
        duration = typedArray.getInt(R.styleable.RippleBaseBackground_rb_duration, 3000);
        rippleAmount = typedArray.getInt(R.styleable.RippleBaseBackground_rb_rippleAmount, 6);
        scale = typedArray.getFloat(R.styleable.RippleBaseBackground_rb_scale, 6.0f);
        type = typedArray.getInt(R.styleable.RippleBaseBackground_rb_type, 0);
        // The TypedArray is recycled once every attribute has been read into a field.
        typedArray.recycle();

        // Integer division: the defaults give 3000 / 6 = 500, so circle i starts at i * 500 ms. A
        // rippleAmount of 0 throws ArithmeticException here.
        frameDelay = duration / rippleAmount;

        paint = new Paint();
        paint.setAntiAlias(true);
        // Type 0 draws filled circles. strokeWidth is forced to 0 so the layout size and the
        // radius in onDraw depend on radius alone. Any other type draws outlines.
        if (type == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // Each circle's box is 2 * (radius + strokeWidth) on each side. For radius 10 and stroke 2
        // that is 24 px, and onDraw then uses 12 - 2 = 10, so the stroke stays inside the box.
        layoutParams = new LayoutParams((int) (2 * (radius + strokeWidth)),(int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        // Setting the duration and interpolator on the set applies them to every child animator.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();

        for (int i = 0; i < rippleAmount; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            addView(rippleCircle, layoutParams);
            circles.add(rippleCircle);
            // ObjectAnimator finds setScaleX from the property name. The circle grows from its own
            // size up to scale times it (6 by default).
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // RESTART jumps the circle back to size 1 and full alpha after each cycle. The start
            // delay applies only before the first cycle, so the stagger remains as a fixed phase
            // offset.
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setStartDelay(i*frameDelay);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle,"ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setStartDelay(i*frameDelay);
            animators.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "Alpha", 1.0f, 0.0f);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setStartDelay(i*frameDelay);
            animators.add(alphaAnimator);
        }

        // All animators start together; only their start delays space the ripples apart.
        animatorSet.playTogether(animators);
    }

    public boolean isRunning() {
        return running;
    }

    public void start(){
        // The running flag makes a second start call do nothing, so the set is not restarted.
        if (!isRunning()) {
            for (RippleCircle circle : circles) {
                // Circles are created invisible, so nothing shows before the first start.
                circle.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running =true ;
        }
    }

    public void stop() {
        if (isRunning()) {
            // Visibility is not reset here, so the circles stay visible after stop.
            animatorSet.end();
            running = false;
        }
    }

    public void setRippleColor(int color) {

        rippleColor = color;
        // There is no invalidate here, so each circle shows the new color on its next draw.
        paint.setColor(rippleColor);
    }


    public void setRippleColorResource(int color) {
        setRippleColor(getResources().getColor(color));
    }



    private class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            // Kept hidden until start makes it visible.
            this.setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The division is done on ints before conversion to float: a 25 px wide view gives 25
            // / 2 = 12.
            float radius = Math.min(getWidth(), getHeight()) / 2 ;
            // The radius is shrunk by strokeWidth so that an outline stays inside the view's
            // bounds.
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
