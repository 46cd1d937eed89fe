package app.ui.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ViewExtensionsKt {

    /**
     * Sets the text and makes this [TextView] visible if the new text is not null or blank.
     * Makes this view GONE otherwise.
     *
     * @param charSequence the text to be set
     */
    public static final void setTextOrGone(TextView setTextOrGone, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(setTextOrGone, "$this$setTextOrGone");
        // Visibility is set before the text, and the text is set even when null or blank, so a
        // hidden view never keeps stale content.
        setTextOrGone.setVisibility(charSequence == null || StringsKt.isBlank(charSequence) ? 8 : 0);
        setTextOrGone.setText(charSequence);
    }

    /**
     * Sets the text, if it is not null or blank, or makes this [TextView] invisible otherwise.
     *
     * @param charSequence the text to be set
     */
    public static final void setTextOrInvisible(TextView setTextOrInvisible, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(setTextOrInvisible, "$this$setTextOrInvisible");
        if (charSequence != null) {
            if (!StringsKt.isBlank(charSequence)) {
                setTextOrInvisible.setText(charSequence);
                setTextOrInvisible.setVisibility(0);
                return;
            }
        }
        // Unlike setTextOrGone, the old text is kept here; only visibility changes, so the view
        // still takes up its layout space.
        setTextOrInvisible.setVisibility(4);
    }

    /**
     * Sets the visibility of this [TextView] to [visibility].
     * If [View.GONE] is passed, the value is applied regardless of the content.
     * For any other value, the text must be non-blank to be set.
     */
    public static final void setVisibilityWithText(TextView setVisibilityWithText, int visibility) {
        Intrinsics.checkNotNullParameter(setVisibilityWithText, "$this$setVisibilityWithText");
        // GONE is always applied; any other value is applied only when the current text is
        // non-blank, so a blank view keeps its previous visibility.
        if (visibility == 8) {
            setVisibilityWithText.setVisibility(8);
            return;
        }
        CharSequence text = setVisibilityWithText.getText();
        if (text == null || StringsKt.isBlank(text)) {
            return;
        }
        setVisibilityWithText.setVisibility(visibility);
    }

    public static final void visibleOrGone(View visibleOrGone, boolean visible) {
        Intrinsics.checkNotNullParameter(visibleOrGone, "$this$visibleOrGone");
        visibleOrGone.setVisibility(visible ? 0 : 8);
    }

    public static final void visibleOrInvisible(View visibleOrInvisible, boolean visible) {
        Intrinsics.checkNotNullParameter(visibleOrInvisible, "$this$visibleOrInvisible");
        visibleOrInvisible.setVisibility(visible ? 0 : 4);
    }

    /**
     * Uses the system display density, not a context's, and truncates; with density 2.75, 10 dp
     * gives 27 px.
     */
    public static final int dpToPx(int dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return (int) (dp * system.getDisplayMetrics().density);
    }

    public static final int dpToPxScaled(int dp) {
        // Scales the already truncated pixel value by 1.5; with density 2.0, 10 dp gives 20 px,
        // then 30 px.
        return (int) (dpToPx(dp) * 1.5d);
    }

    /**
     * Truncates toward zero; with density 3.0, 10 px gives 3 dp.
     */
    public static final int pxToDp(int px) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return (int) (px / system.getDisplayMetrics().density);
    }

    public static final void html(TextView html, String s) {
        String escaped;
        Intrinsics.checkNotNullParameter(html, "$this$html");
        // Every '#' becomes "%23" before parsing, so a literal '#' inside a link target survives
        // as URL-encoded text; null input shows empty text.
        html.setText(Html.fromHtml((s == null || (escaped = StringsKt.replace(s, "#", "%23", false)) == null) ? "" : escaped));
        // Needed so links in the parsed HTML respond to taps.
        html.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void htmlNonClickable(TextView htmlNonClickable, String s) {
        String escaped;
        Intrinsics.checkNotNullParameter(htmlNonClickable, "$this$htmlNonClickable");
        htmlNonClickable.setText(Html.fromHtml((s == null || (escaped = StringsKt.replace(s, "#", "%23", false)) == null) ? "" : escaped));
    }

    public static final void htmlOrGone(TextView htmlOrGone, String str) {
        Intrinsics.checkNotNullParameter(htmlOrGone, "$this$htmlOrGone");
        // Visibility is decided from the raw string, before the '#' replacement and HTML parsing,
        // so markup with no visible text still shows the view.
        htmlOrGone.setVisibility((str == null || StringsKt.isBlank(str)) ? 8 : 0);
        html(htmlOrGone, str);
    }

    public static final void placeCursorToEnd(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "$this$placeCursorToEnd");
        // The selection index is the text length, which puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Resize this drawable to the specified width and height in pixels.
     */
    public static final Drawable resize(Drawable drawable, int width, int height) {
        Intrinsics.checkNotNullParameter(drawable, "$this$resize");
        // Returns the same instance only when both intrinsic sizes already match; otherwise it
        // draws into a new ARGB_8888 bitmap.
        if (drawable.getIntrinsicWidth() == width) {
            if (drawable.getIntrinsicHeight() == height) {
                return drawable;
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Changes the bounds of the passed drawable itself, and those bounds stay in place after
        // this returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // The BitmapDrawable is built without Resources, so no display density is applied to it.
        return new BitmapDrawable(createBitmap);
    }
}
