@file:JvmName("ViewExtensionsKt")
package app.ui.text

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Sets the text and makes this [TextView] visible if the new text is not null or blank.
 * Makes this view GONE otherwise.
 *
 * @param charSequence the text to be set
 */
infix fun TextView.setTextOrGone(charSequence: CharSequence?) {
    // Visibility is set before the text, and the text is set even when null or blank, so a
    // hidden view never keeps stale content.
    visibility = if (charSequence == null || charSequence.isBlank()) View.GONE else View.VISIBLE
    text = charSequence
}

@JvmName("setTextOrGoneOf")
fun setTextOrGone(setTextOrGone: TextView, charSequence: CharSequence?) = setTextOrGone.setTextOrGone(charSequence)

/**
 * Sets the text, if it is not null or blank, or makes this [TextView] invisible otherwise.
 *
 * @param charSequence the text to be set
 */
fun TextView.setTextOrInvisible(charSequence: CharSequence?) {
    if (charSequence != null) {
        if (!charSequence.isBlank()) {
            text = charSequence
            visibility = View.VISIBLE
            return
        }
    }
    // Unlike setTextOrGone, the old text is kept here; only visibility changes, so the view
    // still takes up its layout space.
    visibility = View.INVISIBLE
}

/**
 * Sets the visibility of this [TextView] to [visibility].
 * If [View.GONE] is passed, the value is applied regardless of the content.
 * For any other value, the text must be non-blank to be set.
 */
fun TextView.setVisibilityWithText(visibility: Int) {
    // GONE is always applied; any other value is applied only when the current text is
    // non-blank, so a blank view keeps its previous visibility.
    if (visibility == View.GONE) {
        this.visibility = View.GONE
        return
    }
    val text: CharSequence? = text
    if (text == null || text.isBlank()) {
        return
    }
    this.visibility = visibility
}

infix fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(visibleOrGone: View, visible: Boolean) = visibleOrGone.setVisibleOrGone(visible)

infix fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("setVisibleOrInvisibleOf")
fun setVisibleOrInvisible(visibleOrInvisible: View, visible: Boolean) = visibleOrInvisible.setVisibleOrInvisible(visible)

/**
 * Uses the system display density, not a context's, and truncates; with density 2.75, 10 dp
 * gives 27 px.
 */
fun dpToPx(dp: Int): Int {
    val system = Resources.getSystem()
    return (dp * system.displayMetrics.density).toInt()
}

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun dpToPxScaled(dp: Int): Int {
    // Scales the already truncated pixel value by 1.5; with density 2.0, 10 dp gives 20 px,
    // then 30 px.
    return (dpToPx(dp) * 1.5).toInt()
}

/**
 * Truncates toward zero; with density 3.0, 10 px gives 3 dp.
 */
fun pxToDp(px: Int): Int {
    val system = Resources.getSystem()
    return (px / system.displayMetrics.density).toInt()
}

fun TextView.setHtml(s: String?) {
    // Every '#' becomes "%23" before parsing, so a literal '#' inside a link target survives
    // as URL-encoded text; null input shows empty text.
    text = Html.fromHtml(s?.replace("#", "%23", false) ?: "")
    // Needed so links in the parsed HTML respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlNonClickable(s: String?) {
    text = Html.fromHtml(s?.replace("#", "%23", false) ?: "")
}

infix fun TextView.setHtmlOrGone(html: String?) {
    // Visibility is decided from the raw string, before the '#' replacement and HTML parsing,
    // so markup with no visible text still shows the view.
    visibility = if (html == null || html.isBlank()) View.GONE else View.VISIBLE
    setHtml(html)
}

fun EditText.placeCursorToEnd() {
    // The selection index is the text length, which puts the cursor after the last character.
    setSelection(text.length)
}

/**
 * Resize this drawable to the specified width and height in pixels.
 */
fun Drawable.resize(width: Int, height: Int): Drawable {
    // Returns the same instance only when both intrinsic sizes already match; otherwise it
    // draws into a new ARGB_8888 bitmap.
    if (intrinsicWidth == width) {
        if (intrinsicHeight == height) {
            return this
        }
    }
    val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(createBitmap)
    // Changes the bounds of the passed drawable itself, and those bounds stay in place after
    // this returns.
    setBounds(0, 0, width, height)
    draw(canvas)
    // The BitmapDrawable is built without Resources, so no display density is applied to it.
    return BitmapDrawable(createBitmap)
}
