/*
 * Color helpers for SeekBar: tint the progress and thumb, or set progress as a fraction of max.
 */
package biz.i20.fire_android.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.SeekBar;

public class SeekBarUtils {

    public static void tintProgress(SeekBar seekBar, int tint) {
        Drawable progressDrawable = seekBar.getProgressDrawable();
        // For a layered drawable only the layer with id android.R.id.progress is tinted, leaving
        // background layers as they are; with no such layer nothing in the track changes.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) seekBar.getProgressDrawable())
                    .findDrawableByLayerId(android.R.id.progress);
            if (progressDrawable != null) {
                progressDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
            }
        } else {
            progressDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }


        seekBar.getThumb().setColorFilter(
                tint, PorterDuff.Mode.SRC_IN
        );
    }


    public static void setProgressFraction(SeekBar seekBar, float position01) {
        // Truncates toward zero: max 100 and 0.257 give 25.7, set as 25.
        seekBar.setProgress((int) (((float) seekBar.getMax()) * position01));
    }

    public static void tintThumb(SeekBar seekBar, int color) {
        Drawable thumbDrawable = seekBar.getThumb();
        thumbDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.setThumb(thumbDrawable);
    }
}
