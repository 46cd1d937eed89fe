/*
 * Builds map marker bitmaps in a large and a small size from two template images decoded once at
 * construction. Without a custom icon, the template is tinted with the marker color and a white
 * dot is drawn near its top center. With a custom icon, the icon from MarkerLoader is scaled to
 * the template width minus the stroke on each side, tinted white and drawn over the tinted
 * template. loadMarkerPair chooses between these from a MarkerKey and yields a (small, large)
 * pair, either at once or when the loader's Single emits.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import app.core.map.R;
import app.ui.util.BitmapFiltersKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerCreator {
    /**
     * Inset of the icon in pixels on both axes; scaleAndTint also shrinks the icon's target width
     * by twice this value.
     */
    private int strokeWidth;
    private final MarkerLoader markerLoader;

    private final int defaultColor;
    private final int circleColor;

    private final Bitmap dummyMarker;
    private final Bitmap dummyMarkerSmall;

    public MarkerCreator(Context ctx, MarkerLoader markerLoader) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(markerLoader, "markerLoader");
        this.markerLoader = markerLoader;
        this.defaultColor = ContextCompat.getColor(ctx, R.color.marker_default_color);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used both for the center dot and for the
        // icon tint.
        this.circleColor = -1;
        // Decoded once here and reused as the base of every large marker; the small template below
        // serves the small markers.
        this.dummyMarker = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_google_map_marker_dummy_png);
        this.dummyMarkerSmall = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_google_map_marker_dummy_png_small);
    }

    private final Bitmap drawDotMarker(Bitmap origin, int color) {
        Bitmap tint;
        tint = BitmapFiltersKt.colorize(origin, color);
        // Example: a 120 px wide large template gets a radius of 120 / 6.62 ≈ 18.1, while a 60 px
        // small one gets 60 / 12 = 5.
        float width = tint.getWidth();
        // Both circle coordinates use the width, so the dot's center sits width/2 below the top
        // whatever the image height.
        float center = width / (float) 2;
        // The small marker gets a relatively smaller dot than the big one.
        float radius = width / (float) (Intrinsics.areEqual(origin, this.dummyMarkerSmall) ? 12.0F : 6.62F);
        Paint paint = new Paint();
        int dotColor = this.circleColor;
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
        // Drawing goes onto the bitmap that colorize returned, which is also the result.
        Canvas canvas = new Canvas(tint);
        canvas.drawCircle(center, center, radius, paint);
        return tint;
    }

    // Bit 0 of mask set means the color was omitted and the default color applies.
    public static Bitmap createDummyMarker$default(MarkerCreator creator, int color, int mask, Object unused) {
        // Example: MarkerFileProvider passes color 0 with mask 1, so defaultColor is used; with
        // mask 0 the given color is kept.
        return creator.createDummyMarker((mask & 1) != 0 ? creator.defaultColor : color);
    }

    // Bit 0 of mask set means the color was omitted and the default color applies.
    public static Bitmap createSmallDummyMarker$default(MarkerCreator creator, int color, int mask, Object unused) {
        return creator.createSmallDummyMarker((mask & 1) != 0 ? creator.defaultColor : color);
    }

    private final Bitmap overlayMarker(Bitmap background, Bitmap fixUrl, int color) {
        Bitmap bmOverlay = BitmapFiltersKt.colorize(background, color);
        // The icon is sized from the colorized background's width, so the colorize step has to
        // come first.
        Bitmap tint = scaleAndTint(fixUrl, bmOverlay);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bmOverlay);
        // The icon is offset by strokeWidth on x and y, matching the two-sided inset used when
        // scaling, so it spans the width between the strokes.
        canvas.drawBitmap(tint, strokeWidth, strokeWidth, paint);
        return bmOverlay;
    }

    private final Bitmap overlayOnDummy(Bitmap fixUrl, int color) {
        Bitmap dummyMarker = this.dummyMarker;
        // Fails at once with a NullPointerException if decodeResource returned null for the
        // template.
        Intrinsics.checkNotNullExpressionValue(dummyMarker, "dummyMarker");
        Bitmap bitmap = overlayMarker(dummyMarker, fixUrl, color);
        return bitmap;
    }

    private final Bitmap overlayOnSmallDummy(Bitmap fixUrl, int color) {
        Bitmap dummyMarkerSmall = this.dummyMarkerSmall;
        Intrinsics.checkNotNullExpressionValue(dummyMarkerSmall, "dummyMarkerSmall");
        Bitmap bitmap = this.overlayMarker(dummyMarkerSmall, fixUrl, color);
        return bitmap;
    }

    // Scales the icon to fit inside the overlay minus the stroke on both sides.
    private final Bitmap scaleAndTint(Bitmap resized, Bitmap bmOverlay) {
        int overlayWidth = bmOverlay.getWidth();
        int resizedWidth = resized.getWidth();
        int innerWidth = overlayWidth - this.strokeWidth * 2;
        // Example: a 100 px overlay with a stroke of 4 leaves 92 px, so a 46 px icon gets a ratio
        // of 2.0.
        float ratio = (float) innerWidth / (float) resizedWidth;
        Bitmap scaled = BitmapFiltersKt.scale(resized, ratio);
        // The tint turns the icon white, the same color as the dot on markers without an icon.
        scaled = BitmapFiltersKt.tint(scaled, this.circleColor);
        return scaled;
    }

    public final Bitmap createDummyMarker(int color) {
        Bitmap dummyMarker = this.dummyMarker;
        Intrinsics.checkNotNullExpressionValue(dummyMarker, "dummyMarker");
        Bitmap bitmap = this.drawDotMarker(dummyMarker, color);
        return bitmap;
    }

    public final Bitmap createSmallDummyMarker(int color) {
        Bitmap dummyMarkerSmall = this.dummyMarkerSmall;
        Intrinsics.checkNotNullExpressionValue(dummyMarkerSmall, "dummyMarkerSmall");
        Bitmap bitmap = this.drawDotMarker(dummyMarkerSmall, color);
        return bitmap;
    }

    public final Single<Pair<Bitmap, Bitmap>> loadMarkerPair(Context ctx, MarkerKey customMarker) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(customMarker, "customMarker");
        String colorString = customMarker.getColor();
        final int markerTint;
        // A null color falls back to defaultColor. A non-null string goes through
        // Color.parseColor, which throws IllegalArgumentException for a format it does not accept,
        // before any Single is built.
        if (colorString != null) {
            markerTint = Color.parseColor(colorString);
        } else {
            markerTint = this.defaultColor;
        }

        Single<Pair<Bitmap, Bitmap>> result;
        // An image id of 0 means no custom icon: both dot markers are drawn right away on the
        // calling thread and wrapped in Single.just.
        if (customMarker.getImageId() == 0) {
            result = Single.just(TuplesKt.to(this.createSmallDummyMarker(markerTint), this.createDummyMarker(markerTint)));
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(createDefaul…ultMarkerBig(markerTint))");
            return result;
        } else {
            // Otherwise both overlays are built inside map on whatever thread the loader's Single
            // emits, and a loader error passes through as the Single's error.
            result = this.markerLoader.loadMarker(ctx, customMarker.getImageId()).map(new Function<Bitmap, Pair<Bitmap, Bitmap>>() {
                @Override
                public final Pair<Bitmap, Bitmap> apply(Bitmap it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The pair order is (small, large), the same as in the branch without an icon.
                    return TuplesKt.to(overlayOnSmallDummy(it, markerTint), overlayOnDummy(it, markerTint));
                }
            });
            Intrinsics.checkNotNullExpressionValue(result, "markerLoader.loadMarkerB…rkerBig(it, markerTint) }");
            return result;
        }
    }
}
