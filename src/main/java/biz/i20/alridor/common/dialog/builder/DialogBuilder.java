/*
 * Collects up to six resource ids and a dismiss listener through chained setters, each of which
 * stores its argument and returns the same builder. build() copies the current values into a
 * Message whose fields are final, so later setter calls on the builder do not change a Message
 * already built. Message.show inflates a fresh layout on every call and applies only the fields
 * that are nonzero, so one Message can be shown again and each call returns its own dialog. Each
 * static form forwards its resource id to one instance setter and returns that builder.
 */
package biz.i20.alridor.common.dialog.builder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.dialog.Dialogs;

import kotlin.jvm.functions.Function1;

/**
 * Builds the message dialog that confirms a finished action (layout zalvero_alert_dialog): an icon
 * on a tinted round background, a title, an optional message and an OK button that closes it.
 * Resource ids left at 0 are not applied. The static forms with a mask are the call forms the
 * callers use; the arguments they always leave to their defaults are not used.
 */
public final class DialogBuilder {
    /**
     * Zero, the int default, means not set; show skips every step whose id is still zero.
     */
    private int icon;
    private int iconTint;
    private int iconBackground;
    private int iconBackgroundTint;
    private int title;
    private int message;
    /**
     * Stays null when no setter call supplies one; show hands it to the dialog builder as it is.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public DialogBuilder setIcon(int drawableRes) {
        icon = drawableRes;
        return this;
    }

    public DialogBuilder setIconTint(int colorRes) {
        iconTint = colorRes;
        return this;
    }

    public DialogBuilder setIconBackground(int drawableRes) {
        iconBackground = drawableRes;
        return this;
    }

    public DialogBuilder setIconBackgroundTint(int colorRes) {
        iconBackgroundTint = colorRes;
        return this;
    }

    public DialogBuilder setTitle(int stringRes) {
        title = stringRes;
        return this;
    }

    public DialogBuilder setMessage(int stringRes) {
        message = stringRes;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /**
     * Takes a snapshot: for example setIcon(a).build() followed by setIcon(b) leaves the first
     * Message with icon a.
     */
    public Message build() {
        return new Message(icon, iconTint, iconBackground, iconBackgroundTint, title, message, onDismissListener);
    }

    public static DialogBuilder setIcon$default(DialogBuilder b, int res, Integer size, Function1 onIcon, String url, Function1 onUrl, int mask, Object marker) {
        return b.setIcon(res);
    }

    public static DialogBuilder setIcon(DialogBuilder b, int res, Integer size, Function1 onIcon, String url, Function1 onUrl, int mask, Object marker) {
        return b.setIcon(res);
    }

    public static DialogBuilder setIconTint$default(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconTint(colorRes);
    }

    public static DialogBuilder setIconTint(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconTint(colorRes);
    }

    /**
     * Sets the icon tint through setIconTint; there is no separate color field.
     */
    public static DialogBuilder setIconColor$default(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconTint(colorRes);
    }

    public static DialogBuilder setIconBackground$default(DialogBuilder b, int res, Integer size, Function1 onIcon, String url, Function1 onUrl, int mask, Object marker) {
        return b.setIconBackground(res);
    }

    public static DialogBuilder setIconBackground(DialogBuilder b, int res, Integer size, Function1 onIcon, String url, Function1 onUrl, int mask, Object marker) {
        return b.setIconBackground(res);
    }

    /**
     * Goes to setIconBackground, so it sets the icon's background drawable, not the dialog's.
     */
    public static DialogBuilder setBackground(DialogBuilder b, int res, Integer size, Function1 onIcon, String url, Function1 onUrl, int mask, Object marker) {
        return b.setIconBackground(res);
    }

    public static DialogBuilder setIconBackgroundTint$default(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconBackgroundTint(colorRes);
    }

    public static DialogBuilder setIconBackgroundTint(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconBackgroundTint(colorRes);
    }

    /**
     * Like setBackgroundTint below, this tints the icon's background and is stored in
     * iconBackgroundTint.
     */
    public static DialogBuilder setBackgroundColor$default(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconBackgroundTint(colorRes);
    }

    public static DialogBuilder setBackgroundTint(DialogBuilder b, int colorRes, Function1 onColor, int mask, Object marker) {
        return b.setIconBackgroundTint(colorRes);
    }

    public static DialogBuilder setTitle$default(DialogBuilder b, int stringRes, Function1 onText, int mask, Object marker) {
        return b.setTitle(stringRes);
    }

    public static DialogBuilder setTitle(DialogBuilder b, int stringRes, Function1 onText, int mask, Object marker) {
        return b.setTitle(stringRes);
    }

    public static DialogBuilder setMessage$default(DialogBuilder b, int stringRes, Function1 onText, int mask, Object marker) {
        return b.setMessage(stringRes);
    }

    public static DialogBuilder setMessage(DialogBuilder b, int stringRes, Function1 onText, int mask, Object marker) {
        return b.setMessage(stringRes);
    }

    /** The built dialog's content; each show opens a new dialog with it. */
    public static final class Message {
        private final int icon;
        private final int iconTint;
        private final int iconBackground;
        private final int iconBackgroundTint;
        private final int title;
        private final int message;
        private final DialogInterface.OnDismissListener onDismissListener;

        /**
         * Package-private, so outside this package Message instances come from build().
         */
        Message(int icon, int iconTint, int iconBackground, int iconBackgroundTint, int title, int message,
                DialogInterface.OnDismissListener onDismissListener) {
            this.icon = icon;
            this.iconTint = iconTint;
            this.iconBackground = iconBackground;
            this.iconBackgroundTint = iconBackgroundTint;
            this.title = title;
            this.message = message;
            this.onDismissListener = onDismissListener;
        }

        public AlertDialog show(Activity activity) {
            // Inflated with no parent and without attaching; setView below places it in the
            // dialog. Inflating a new view on each call keeps two dialogs from sharing one view.
            View view = LayoutInflater.from(activity).inflate(LayoutIds.zalvero_alert_dialog, null, false);
            ImageView iconView = view.findViewById(ViewIds.icon);
            if (icon != 0) iconView.setImageResource(icon);
            if (iconTint != 0) {
                // The color resource is resolved to a color through the activity and applied to
                // the icon as a single-color tint list.
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(activity, iconTint)));
            }
            if (iconBackground != 0) iconView.setBackgroundResource(iconBackground);
            if (iconBackgroundTint != 0) {
                // Same resolution, but it tints the icon's background drawable, so the round
                // background and the icon can take different colors.
                ViewCompat.setBackgroundTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(activity, iconBackgroundTint)));
            }
            TextView titleView = view.findViewById(ViewIds.title);
            // With title left at zero the title view keeps whatever text the layout gives it and
            // stays visible.
            if (title != 0) titleView.setText(title);
            TextView messageView = view.findViewById(ViewIds.message);
            if (message != 0) messageView.setText(message);
            // Unlike the title, an unset message is removed with GONE, so it leaves no empty space
            // in the layout.
            messageView.setVisibility(message != 0 ? View.VISIBLE : View.GONE);
            // The dismiss listener is registered on the dialog itself, so it also runs when the OK
            // button closes the dialog.
            AlertDialog dialog = Dialogs.INSTANCE.createBaseDialog(activity)
                    .setView(view)
                    .setOnDismissListener(onDismissListener)
                    .create();
            Button ok = view.findViewById(ViewIds.ok);
            ok.setText(android.R.string.ok);
            // The OK handler is attached after create() because the lambda needs the dialog
            // instance; dismissing it runs the listener set above.
            ok.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            // Returned after show so that a caller can dismiss or change the dialog later.
            return dialog;
        }
    }
}
