// Stand-in for the HeartLayout library (not served by Maven): written from this app's callers.
package tyrantgit.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Random;

/** Floats hearts up from the bottom of the layout, each drifting sideways and fading out. */
public class HeartLayout extends RelativeLayout {
    private static final long DURATION_MS = 3000;
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds one heart: the heart drawable tinted with color, under its unchanged border drawable. */
    public void addHeart(int color, int heartResId, int heartBorderResId) {
        Drawable heart = ContextCompat.getDrawable(getContext(), heartResId).mutate();
        heart.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Drawable border = ContextCompat.getDrawable(getContext(), heartBorderResId);
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(new LayerDrawable(new Drawable[]{heart, border}));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(view, params);
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        view.animate()
                .translationY(-getHeight())
                .translationX(drift)
                .alpha(0f)
                .setDuration(DURATION_MS)
                .withEndAction(() -> removeView(view))
                .start();
    }
}
