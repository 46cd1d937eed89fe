/*
 * Draws a 200 by 200 CircularNumberProgressView into a bitmap with native graphics and inspects
 * the central 100 by 100 square. At half progress the test expects more than 50 pure red pixels
 * there. At full progress it expects a different pixel hash, which shows that the drawing inside
 * the ring changes with the progress.
 */
package biz.i20.alridor.ui.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import biz.i20.alridor.ui.activity.screen.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The progress ring with its number (splash, PDF loading): the percent of the progress is drawn inside the ring. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularNumberProgressViewTest {

    /** Pixels of the color in the square inside the ring; the picture there in sum. */
    private static int[] inside(CircularNumberProgressView view, float progress) {
        // The view is redrawn into a fresh bitmap on each call, so two calls on the same view
        // compare two progress values.
        view.setProgress(progress);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        int sum = 0;
        // x and y run from 50 to 149, which covers 10,000 pixels in the middle of the 200 by 200
        // view.
        for (int x = 50; x < 150; x++) {
            for (int y = 50; y < 150; y++) {
                // Only exact matches of opaque red count, so blended pixels at glyph edges are not
                // included.
                if (bitmap.getPixel(x, y) == Color.RED) count++;
                // The hash multiplies by 31 and wraps on overflow; it is used only to tell two
                // drawings apart.
                sum = sum * 31 + bitmap.getPixel(x, y);
            }
        }
        return new int[] {count, sum};
    }

    @Test
    public void thePercentIsDrawnInsideTheRing() throws Exception {
        Activity activity = ScreenHost.prepare();
        CircularNumberProgressView view = new CircularNumberProgressView(activity);
        view.setColor(Color.RED);
        // Measuring and laying out at exactly 200 gives the view the same size as the bitmap
        // before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        int[] half = inside(view, 0.5f);
        assertTrue("50% drawn: " + half[0], half[0] > 50);
        assertTrue("another number for another progress", inside(view, 1f)[1] != half[1]);
    }
}
