package biz.i20.fire_android.widget.circleanimationshadow;

import android.content.Context;
import android.util.AttributeSet;

import biz.i20.fire_android.widget.ripplebackground.RippleBackground2;

/**
 * The ripple of circles shown behind the fire button while an emoji is chosen; it draws as the
 * idle ripple does, in the colour the screen sets.
 */
public class CircleAnimationBackground extends RippleBackground2 {

    public CircleAnimationBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
