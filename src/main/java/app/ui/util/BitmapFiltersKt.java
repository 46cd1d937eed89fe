/*
 * Helpers that each build a new Bitmap from a source in one of two ways. Some draw the source
 * through a Paint colour filter onto a fresh ARGB_8888 canvas of the same size. Others scale or
 * crop it with the platform Bitmap factories. Scaling is done without filtering, so results are
 * nearest-neighbour, and scaleToSquare chains a scale with cropToSquare.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class BitmapFiltersKt {
    public static final Bitmap tint(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps the bitmap's alpha as a mask and replaces its colour, so every visible
        // pixel becomes color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    public static final Bitmap colorize(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Multiplies each RGB channel by color's channel over 255 and adds nothing: white under
        // 0xFF8000 becomes 0xFF8000, and black stays black.
        paint.setColorFilter(new LightingColorFilter(color, 0));
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    public static final Bitmap resize(Bitmap bitmap, int toWidth, int toHeight) {
        // Aspect ratio is ignored; the target size is used exactly as given.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, toWidth, toHeight, false);
        return createScaledBitmap;
    }

    public static final Bitmap toGreyscale(Bitmap bitmap) {
        // Luminance weights on every colour channel, alpha passed through unchanged
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        // Half alpha fades the whole draw, so the greyscale pixels come out partly transparent.
        paint.setAlpha(127);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    public static final Bitmap scale(Bitmap bitmap, float factor) {
        return scaleXY(bitmap, factor, factor);
    }

    public static final Bitmap scaleXY(Bitmap bitmap, float scaleX, float scaleY) {
        // Sizes are truncated: 101 px at 0.5 gives 50 px. A product below 1 gives 0, which
        // createScaledBitmap rejects.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * scaleX), (int) (((float) bitmap.getHeight()) * scaleY), false);
        return createScaledBitmap;
    }

    public static final Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Take the centred square whose side is the shorter edge
        if (width >= height) {
            // For 400x300, the crop starts at x = 200 - 150 = 50 and has side 300.
            bitmap = Bitmap.createBitmap(bitmap, (width / 2) - (height / 2), 0, height, height);
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, (height / 2) - (width / 2), width, width);
        }
        return bitmap;
    }

    public static final Bitmap scaleToSquare(Bitmap bitmap, int size) {
        // Scale so the shorter edge matches the requested size, then crop
        float factor = ((float) size) / ((bitmap.getWidth() > bitmap.getHeight() ? 1 : (bitmap.getWidth() == bitmap.getHeight() ? 0 : -1)) > 0 ? (float) bitmap.getHeight() : (float) bitmap.getWidth());
        // For 400x200 with size 100, factor is 100/200 = 0.5, which gives 200x100; cropToSquare
        // then trims that to 100x100 starting at x = 50.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * factor), (int) (((float) bitmap.getHeight()) * factor), false);
        return cropToSquare(bitmap);
    }
}
