/*
 * Stateless helpers shared through the single instance: URL and resource-URI building,
 * drawable-to-bitmap conversion, device and store identifiers, timing logs, date formatting,
 * random letters, asset reading and posting work to the Android main thread. measureTime,
 * logElapsed and logDuration chain together, reading the clock through nanoTime and logging under
 * the tag "Timing". loadBitmap falls back to drawableToBitmap when the drawable is not
 * bitmap-backed, and runOnMainThread hands its callback to RunnableConsumer.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AppUtils {

    public static final AppUtils instance = new AppUtils();

    private AppUtils() {
    }

    /**
     * Returns url unchanged when it contains "://"; otherwise adds a slash only if baseUrl lacks a
     * trailing one, so base "root" and url "img/a.png" give "root/img/a.png", and a url starting
     * with "/" after a base ending in "/" keeps both slashes.
     */
    public final String resolveUrl(String url, String baseUrl) {
        if (StringsKt.contains(url, "://", false)) {
            return url;
        }
        return baseUrl + (StringsKt.endsWith(baseUrl, "/", false) ? "" : "/") + url;
    }

    public final Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // one.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : drawableToBitmap(drawable);
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so the drawable must report positive
        // width and height, since createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before drawing, or the drawable paints at whatever bounds
        // it already had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 1));
        drawable.draw(canvas);
        return bitmap;
    }

    public final String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), "android_id");
    }

    public final String getPlayStoreUrl(Context ctx) {
        String packageName = ctx.getPackageName();
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public final Uri getResourceUri(Context ctx, int resId) {
        Resources resources = ctx.getResources();
        String urlString = "android.resource://" + resources.getResourcePackageName(resId) + '/' + resources.getResourceTypeName(resId) + '/' + resources.getResourceEntryName(resId);
        Uri parse = Uri.parse(urlString);
        return parse;
    }

    public final boolean isInPipMode(Activity activity) {
        // Because supportsPictureInPicture returns false, the && short-circuits and this returns
        // false without calling isInPictureInPictureMode.
        return supportsPictureInPicture(activity) && activity.isInPictureInPictureMode();
    }

    public final boolean supportsPictureInPicture(Context ctx) {
        return false;
    }

    /**
     * Reads the clock, runs toExecute, logs the elapsed time under s and returns its result; if
     * toExecute throws, nothing is logged.
     */
    public final <T> T measureTime(String s, kotlin.jvm.functions.Function0<? extends T> toExecute) {
        long start = instance.nanoTime();
        T result = toExecute.invoke();
        instance.logElapsed(s, start);
        return result;
    }

    public final void logElapsed(String s, long start) {
        logDuration(s, start, instance.nanoTime());
    }

    public final void logDuration(String prefix, long start, long end) {
        // toMillis truncates, so 2,500,000 ns logs as "2 millis".
        Log.d("Timing", prefix + ": " + TimeUnit.NANOSECONDS.toMillis(end - start) + " millis");
    }

    public final Uri parseUri(String s) {
        // Null input gives null rather than a parsed Uri.
        return s == null ? null : Uri.parse(s);
    }


    public final String formatTime(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public final String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, reading the pattern in the device's
        // default locale and time zone.
        String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        return format;
    }




    public final long nanoTime() {
        return System.nanoTime();
    }
    public final String randomLetters(int length) {
        // until(0, length) is empty for zero or negative length, which yields "".
        Iterable range = RangesKt.until(0, length);
        Collection letters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            // advance the int range iterator; the index itself is not used
            ((IntIterator) iterator).nextInt();
            // Each pass draws one of the 52 ASCII letters independently, so length 3 could give
            // "qZb".
            letters.add(StringsKt.random("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", Random.Default));
        }
        // Empty separator, prefix and postfix with limit -1 join the letters with no truncation.
        return CollectionsKt.joinToString(letters, "", "", "", -1, "...", null);
    }
    public final String readAsset(Context ctx, String filename) {
        AssetManager assetManager = ctx.getAssets();
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are appended without their terminators, so a two-line asset "a" and "b" yields
            // "ab".
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(filename)));
            while (true) {
                String temp = br.readLine();
                if (temp == null) {
                    break;
                }
                sb.append(temp);
            }
            br.close();
        } catch (IOException e) {
            // On IOException the text read so far, possibly empty, is returned instead of
            // throwing.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public final io.reactivex.disposables.Disposable runOnMainThread(kotlin.jvm.functions.Function0<Unit> toRun) {
        // Single.just(1) emits once; observeOn moves that emission to the main thread, where
        // doOnSuccess runs toRun. Disposing the result before delivery cancels the call.
        io.reactivex.disposables.Disposable disposable = Single.just(1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new RunnableConsumer<>(toRun)).subscribe();
        return disposable;
    }
}
