/*
 * Helpers for UI-side chores: launching other apps through intents, mapping enums to string and
 * drawable resources, turning drawables into bitmaps, building per-instance preference names and
 * choosing a styled entity for an event. Every intent-launching method goes through
 * startIntentSafely, which pauses the session before handing off and shows an error when no
 * installed app can handle the intent. File-sharing methods first turn a file into a content URI
 * with getFileUri, whose authority comes from the app config. selectStyledEvent combines
 * StyledFieldFilter and EventOrderComparator, and getStyledEvent reaches it statically through
 * INSTANCE.
 */
package biz.i20.alridor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.data.permission.Permission;
import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.SocialLink;
import biz.i20.data.database.d.q.channel.Channel;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class AppUtils {
    /**
     * Lets static methods such as getStyledEvent call instance methods; the private constructor
     * keeps other code from creating more instances.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    /**
     * Compares the configured flavor name with the argument; Objects.equals makes a null on either
     * side safe, and two nulls count as equal.
     */
    public static final boolean isCurrentProject(String projectName) {
        return Objects.equals(ZalveroViewsKt.getApp().getConfig().getFlavorName(), projectName);
    }

    public static final EntityWrapper getStyledEvent(EntityWrapper event) {
        return INSTANCE.selectStyledEvent(event);
    }

    /**
     * Progress is measured against trusted time in the system zone, not the device clock. Example:
     * start 10:00, end 12:00, now 10:30 gives 30 of 120 minutes, so 25. Events that have not
     * started give 0, and finished ones give 100.
     */
    public static final int getEventProgressPercent(EntityWrapper eventEntity) {
        ZonedDateTime start = eventEntity.getZonedDateTime("dateStart");
        ZonedDateTime end = eventEntity.getZonedDateTime("dateEnd");
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.ofEpochMilli(TrustedTime.getTrustedTimeMillis()), ZoneId.systemDefault());
        int percent;
        if (start.isAfter(now)) {
            percent = 0;
        } else if (end.isBefore(now)) {
            percent = 100;
        } else {
            // Only reached when start is not after now and end is not before now. If start, end
            // and now are all the same instant, 0/0 gives NaN, and the int cast turns it into 0.
            Duration eCurrent = Duration.between(start, now);
            Duration eTotal = Duration.between(start, end);
            float delta = (float) eCurrent.toMillis();
            float total = (float) eTotal.toMillis();

            percent = (int) ((delta / total) * 100);
        }
        // Clamps the result so callers always get a value from 0 to 100.
        return Math.min(Math.max(percent, 0), 100);
    }

    /**
     * Send email with recipient and text
     *
     * @param activity
     * @param recipient Recipient of the email
     * @param text      Text of email body
     */
    public final void sendEmail(Activity activity, String recipient, String text) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
        Intent si = new Intent(Intent.ACTION_SENDTO);
        si.setData(Uri.parse("mailto:" + recipient));
        si.putExtra(Intent.EXTRA_TEXT, text);
        startIntentSafely(activity, si);
    }

    /**
     * Send email with recipient and text
     *
     * @param activity
     * @param recipient Recipient of the email
     * @param text      Text of email body
     */
    public static void sendEmail$default(AppUtils appUtils, Activity activity, String recipient, String str, int i, Object obj) {
        // Bit value 4 in the mask marks the text argument as omitted, so it becomes an empty
        // string; the last parameter is not read.
        if ((i & 4) != 0) {
            str = "";
        }
        appUtils.sendEmail(activity, recipient, str);
    }


    /**
     * Share text via any application which supports it
     *
     * @param activity
     * @param text     Text to be shared
     */
    public final void shareText(Activity activity, String text) {
        Intent si = new Intent();
        si.setAction(Intent.ACTION_SEND);
        si.putExtra(Intent.EXTRA_TEXT, text);
        si.setType("text/plain");

        // The empty chooser title leaves the system's default wording in place.
        Intent chooser = Intent.createChooser(si, "");
        startIntentSafely(activity, chooser);
    }

    /**
     * Share image file via any app which supports it
     *
     * @param activity
     * @param image    The file of image to be shared
     */
    public final void shareImageFile(Activity activity, File image) {
        shareImageUri(activity, getFileUri(activity, image));
    }

    /**
     * Share image file via any app which supports it
     *
     * @param activity
     * @param uri    The uri of image to be shared
     */
    public final void shareImageUri(Activity activity, Uri uri) {
        Intent si = new Intent();
        si.setAction(Intent.ACTION_SEND);
        si.putExtra(Intent.EXTRA_STREAM, uri);
        si.setType("image/*");
        // Lets the receiving app read the content URI that getFileUri produces, which it could not
        // open without this grant.
        si.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(si, "");

        startIntentSafely(activity, chooser);
    }

    public final void sharePdfUri(Activity activity, Uri uri) {
        Intent si = new Intent();
        si.setAction(Intent.ACTION_SEND);
        si.putExtra(Intent.EXTRA_STREAM, uri);
        si.setType("application/pdf");

        Intent chooser = Intent.createChooser(si, "");
        startIntentSafely(activity, chooser);
    }

    public final void sharePdfFile(Activity activity, File image) {
        sharePdfUri(activity, getFileUri(activity, image));
    }

    /**
     * Returns null when type is null or is a value without a case here; otherwise it returns the
     * localized display name.
     */
    public final String getChannelTypeTitle(Channel.ChannelType type, Context ctx) {
        Integer res = null;
        if (type != null) {
            switch (type) {
                case PERSONAL:
                    res = Integer.valueOf(R.string.channel_type_personal_display);
                    break;
                case NOTIFICATION:
                    res = Integer.valueOf(R.string.channel_type_notification_display);
                    break;
                case DISCUSSION:
                    res = Integer.valueOf(R.string.channel_type_discussion_display);
                    break;
                case FEEDBACK:
                    res = Integer.valueOf(R.string.channel_type_feedback_display);
                    break;
                case FEED:
                    res = Integer.valueOf(R.string.channel_type_feed_display);
                    break;
            }
        }
        return res != null ? ctx.getString(res.intValue()) : null;
    }

    /**
     * Convert a {@link Permission} to actual string
     */
    public final String getOperatorTitle(Permission operator, Context ctx) {
        String title;
        // A null operator makes this enum switch throw NullPointerException, and any value without
        // a case throws NoWhenBranchMatchedException.
        switch (operator) {
            case VIEW:
                title = ctx.getString(R.string.operator_view);
                break;
            case READ:
                title = ctx.getString(R.string.operator_read);
                break;
            case WRITE:
                title = ctx.getString(R.string.operator_write);
                break;
            case MODERATE:
                title = ctx.getString(R.string.operator_moderate);
                break;
            case EDIT:
                title = ctx.getString(R.string.operator_edit);
                break;
            case HIDE:
                title = ctx.getString(R.string.operator_hide);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return title;
    }

    public final void openWebsite(Activity activity, String url) {
        if ((activity == null) || (url == null))
            return;
        // Adds a scheme when neither http nor https is present, so a bare host name such as a
        // domain typed by a user becomes a viewable web URI. The prefix check is case-sensitive.
        if (!kotlin.text.StringsKt.startsWith(url, "http://", false) && !kotlin.text.StringsKt.startsWith(url, "https://", false)) {
            url = "http://" + url;
        }

        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startIntentSafely(activity, websiteIntent);
    }

    /**
     * The phone string is parsed as given, so it needs a scheme such as tel: for the dialer to
     * resolve it. A null activity does nothing.
     */
    public final void dialPhone(Activity activity, String phone) {
        if (activity != null) {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
            startIntentSafely(activity, phoneIntent);
        }
    }

    public final void openUri(Activity activity, String uri) {
        if (activity != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startIntentSafely(activity, i);
        }
    }

    public final void openMap(Activity activity, float lat, float lng) {
        if (activity != null) {
            // Floats are concatenated in their default text form with a comma and a space. For
            // example, 1.5 and 2.25 give q=1.5, 2.25.
            String url = "google.navigation:q=" + lat + ", " + lng;
            Uri uri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);

            startIntentSafely(activity, mapIntent);
        }
    }

    /**
     * Checks first whether any activity resolves the intent; without that check,
     * startActivityForResult would throw ActivityNotFoundException. The session is paused before
     * leaving the app, and every launch uses the same request code.
     */
    private final void startIntentSafely(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            SessionManager.Companion.getOrCreate().pause();
            activity.startActivityForResult(intent, 117);
        } else {
            AlertManager.INSTANCE.showError(R.string.no_apps_can_open, null);
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap without copying. Any other drawable is rendered
     * into a new bitmap, and a resource that does not resolve fails with NullPointerException.
     */
    public final Bitmap getDrawableBitmap(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Objects.requireNonNull(drawable);
        return drawableToBitmap(drawable);
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size. Drawables that report no intrinsic size (-1, as
        // plain color drawables do) make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // Turns on anti-aliasing for every paint used while drawing onto this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));
        drawable.draw(canvas);

        return bitmap;
    }

    public final int getBubbleColor(int index) {
        int[] instanceColors = ZalveroViewsKt.appContext().getResources().getIntArray(R.array.instance_bubble_colors);
        // The index wraps around the color array: with 5 colors, index 7 picks color 2. The index
        // must be non-negative, because Java's % keeps the sign of a negative index.
        return instanceColors[index % instanceColors.length];
    }

    public final String getAndroidId() {
        return Settings.Secure.getString(ZalveroViewsKt.appContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null only for a null type; unlisted enum values throw NoWhenBranchMatchedException.
     */
    public final Integer getSocialIconRes(SocialLink.SocialLinkType type) {
        if (type == null)
            return null;

        switch (type) {
            case TELEGRAM:
                return R.drawable.social_tg_ic;
            case WHATSAPP:
                return R.drawable.social_whatsapp_ic;
            case FACEBOOK:
                return R.drawable.social_fb_ic;
            case VKONTAKTE:
                return R.drawable.social_vk_ic;
            case YOUTUBE:
                return R.drawable.social_yt_ic;
            case INSTAGRAM:
                return R.drawable.social_ig_ic;
            case ODNOKLASSNIKI:
                return R.drawable.social_ok_ic;
            case YANDEX_ZEN:
                return R.drawable.social_yzn_ic;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final Integer getSocialTitleRes(SocialLink.SocialLinkType type) {
        if (type == null)
            return null;

        switch (type) {
            case TELEGRAM:
                return R.string.social_title_tg;
            case WHATSAPP:
                return R.string.social_title_whatsapp;
            case FACEBOOK:
                return R.string.social_title_fb;
            case VKONTAKTE:
                return R.string.social_title_vk;
            case YOUTUBE:
                return R.string.social_title_youtube;
            case INSTAGRAM:
                return R.string.social_title_ig;
            case ODNOKLASSNIKI:
                return R.string.social_title_ok;
            case YANDEX_ZEN:
                return R.string.social_title_yz;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final String getQuantityText(int pluralId, int amount) {
        // amount is passed twice: once to pick the plural form and once as the format argument, so
        // the text can show the number.
        return ZalveroViewsKt.appContext().getResources().getQuantityString(pluralId, amount, amount);
    }

    /**
     * Each app instance gets its own private preferences file, named by getPrefName, so data from
     * different instances stays apart.
     */
    public final SharedPreferences getSharedPreferences(String defaultPrefName, AppInstance instance) {
        String prefName = getPrefName(defaultPrefName, instance);
        SharedPreferences sharedPreferences = ZalveroViewsKt.appContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);

        return sharedPreferences;
    }

    /**
     * Unlike getPrefName, this returns null when there is no instance and keeps the full instance
     * name. For example, prefs, id 7 and name abc give prefs_7_abc.
     */
    public final String buildPrefNameWithAccount(String defaultPrefName, AppInstance instance) {
        String prefName = null;
        if (instance != null) {
            ZalveroInstance info = instance.getInfo();
            prefName = defaultPrefName + "_" + info.getId() + "_" + info.getName();
        }
        return prefName;
    }

    public final String getPrefName(String defaultPrefName, AppInstance instance) {
        var prefName = defaultPrefName;
        if (instance != null) {
            ZalveroInstance info = instance.getInfo();
            // Only the first 20 characters of the instance name are used; without an instance, the
            // default name is returned unchanged.
            prefName = defaultPrefName + "_" + info.getId() + "_" + kotlin.text.StringsKt.take(info.getName(), 20);
        }
        return prefName;
    }

    public final EntityWrapper selectStyledEvent(EntityWrapper event) {
        // The group order sets priority: place items, then term items, then the event itself.
        final List<List> itemGroups = kotlin.collections.CollectionsKt.listOf(new List[]{
                event.getItemsOfType("place"),
                event.getItemsOfType("term"),
                kotlin.collections.CollectionsKt.listOf(event)
        });

        // per group: keep styled entities, ordered by the comparator
        Collection styledGroups = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(itemGroups, 10));
        // Within each group, only entities with style params are kept, ordered by score from low
        // to high: color only, then icon only, then both. Sequence sorting is stable, so entities
        // with equal scores keep their original order.
        for (List list : itemGroups) {
            styledGroups.add(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.sortedWith(
                    kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(list), StyledFieldFilter.INSTANCE),
                    new EventOrderComparator<>()
            )));
        }
        // Flattening keeps the group order, so a styled place beats a styled term, which beats a
        // styled event. Returns null if nothing has style params.
        return (EntityWrapper) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.flatten(styledGroups));
    }

    public final Uri getFileUri(Context ctx, File file) {
        // FileProvider throws IllegalArgumentException if the authority is not declared or the
        // file lies outside the provider's configured paths.
        return FileProvider.getUriForFile(ctx, getFileProviderAuthorities(), file);
    }

    public final boolean hasKnownProject() {
        // True if the flavor matches any of these four names.
        List<String> projects = kotlin.collections.CollectionsKt.listOf(new String[]{"astaor", "gevva", "aran", "app"});
        for (String project : projects) {
            if (isCurrentProject(project)) {
                return true;
            }
        }
        return false;
    }

    public final String getFileProviderAuthorities() {
        // Must match the authority of the FileProvider declared in the manifest, otherwise
        // getFileUri fails.
        return ZalveroViewsKt.getApp().getConfig().getPackageName() + ".file_provider";
    }

    public final <T> T loadJsonFile(Context ctx, String filename, Class<T> cls) {
        // Reads the asset text through another utility class, then Gson maps the JSON onto the
        // given class.
        String json = app.util.AppUtils.instance.readAsset(ctx, filename);
        return new Gson().fromJson(json, cls);
    }
}
