/*
 * Builds an Android notification from an optional title and message. buildNotification takes the
 * app name from ImageFrameProvider as the fallback title and uses the app icon as the small icon
 * and, as a bitmap, as the large icon. It plays the default sound, cancels itself on tap and opens
 * StartTransparentActivity with this object through a PendingIntent. Subclasses give a JSON form
 * through toJson and may override createMaybe to load an action; the base version emits nothing.
 */
package biz.i20.alridor.action.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import biz.i20.alridor.branding.ImageFrameProvider;
import biz.i20.alridor.ui.activity.StartTransparentActivity;
import biz.i20.data.database.wrapper.ActionViewModel;

import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public abstract class BaseNotification {


    /**
     * Optional: may be null or blank, and buildNotification checks both before use.
     */
    private final String title;

    /**
     * Optional body text; when null or blank the notification gets neither content text nor an
     * expanded text style.
     */
    private final String message;

    private final Bitmap createLargeIcon(Context ctx) {
        // An app icon that cannot be decoded to a bitmap, for example a vector drawable, is drawn
        // onto a new bitmap instead.
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), ctx.getApplicationInfo().icon);
        if (bitmap == null) {
            Drawable icon = ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
            // Math.max(1, ...) keeps each side at least one pixel, because a drawable with no
            // intrinsic size reports -1 and createBitmap rejects sizes below one.
            bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable's bounds start empty, so without this the draw call would paint nothing
            // onto the bitmap.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeReso\u2026ctx.applicationInfo.icon)");
        return bitmap;
    }

    // a random request code keeps the pending intents of separate notifications apart
    private final PendingIntent createContentIntent(Context ctx) {
        Intent intent = StartTransparentActivity.Companion.createIntent(ctx, this);
        int requestCode = (int)(Math.random() * 100000.0D);
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent before a new one is made, so the
        // intent's extras are replaced rather than reused.
        return PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Each call builds a new Notification and a new PendingIntent with a fresh request code.
     */
    @NotNull
    public final Notification buildNotification(@NotNull Context ctx) {
        String message;
        String title;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ImageFrameProvider provider = ImageFrameProvider.getInstance();
        Uri soundUri = RingtoneManager.getDefaultUri(2);

        // Starts with the app name so the title is not left empty when this.title is unset.
        title = provider.getAppName(ctx);

        // Posts to the channel id "main"; on Android 8 and later a channel with that id must be
        // registered for the notification to show.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "main");
        builder.setSmallIcon(ctx.getApplicationInfo().icon);
        builder.setLargeIcon(this.createLargeIcon(ctx));
        // falls back to the app name when there is no title
        String customTitle = this.title;
        // For example a title of "   " is blank, so the app name stays, while "Meeting" replaces
        // it.
        if (customTitle != null && !StringsKt.isBlank(customTitle)) {
            title = customTitle;
        }

        builder.setContentTitle(title);

        builder.setAutoCancel(true);
        builder.setSound(soundUri);

        builder.setContentIntent(this.createContentIntent(ctx));
        message = this.message;

        // The collapsed text and BigTextStyle use the same message, so a long message can be
        // expanded in full instead of being cut to one line.
        if (message != null && !StringsKt.isBlank(message)) {

            builder.setContentText(this.message);

            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(this.message);
            builder.setStyle(style);
        }

        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    // by default no action is attached: the Maybe completes empty
    @NotNull
    public Maybe<ActionViewModel> createMaybe() {
        // EmitterAdapter makes each subscription call onComplete on its emitter, which ends the
        // Maybe without a value.
        OnCompleteReference onComplete = OnCompleteReference.INSTANCE;
        Object subscriber = onComplete;
        if (onComplete != null) {
            subscriber = new EmitterAdapter(onComplete);
        }

        Maybe<ActionViewModel> maybe = Maybe.create((MaybeOnSubscribe<ActionViewModel>) subscriber);
        Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.create(MaybeEmitte\u2026ctionObject>::onComplete)");
        return maybe;
    }


    /**
     * EventReminderNotification writes here the same keys that its Parser.parseJson reads back.
     */
    public abstract JsonObject toJson();

    public BaseNotification(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
