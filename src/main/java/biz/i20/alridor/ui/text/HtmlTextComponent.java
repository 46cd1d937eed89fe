/*
 * Shows a single TextView whose text comes from getText, which subclasses override. Text that
 * contains something shaped like a tag is rendered as HTML with tappable links; anything else is
 * shown as plain text. createView builds and styles the view, and onViewCreated calls bindText,
 * which is public so it can be called again to refresh. An optional image request from
 * createImageRequest puts the loaded drawable to the left of the text. Visibility follows the
 * text: shouldShow and bindText both treat null or blank text as nothing to show.
 */
package biz.i20.alridor.ui.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.widget.text.style.BodyTextStyler;
import biz.i20.alridor.widget.text.style.TextStyler;
import biz.i20.alridor.util.ViewHelper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Component that shows a text view to display formatted text.
 * Uses a body text style unless another style is given.
 */
public class HtmlTextComponent extends AbstractPart {

    /**
     * Regular expression to match HTML tags in strings.
     */
    private static final Pattern HTML_PATTERN =
            /**
             * Matches strings that contain opening and closing angular brackets.
             * Right now we don't test if there is really a valid HTML tag, could be improved though.
             */
            Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL);

    /**
     * Null means applyStyle falls back to BodyTextStyler.
     */
    private final TextStyler style;

    /**
     * Set only in createView; bindText dereferences it, so bindText must not run before
     * createView.
     */
    protected TextView textView;

    public HtmlTextComponent(
            final ViewComponentBase parentComponent,
            final TextStyler style
    ) {
        super(parentComponent);
        this.style = style;
    }

    /**
     * Kotlin-style default arguments: each set bit in {@code defaults} replaces the matching argument by its default.
     */
    public HtmlTextComponent(
            final ViewComponentBase parentComponent,
            final TextStyler style,
            final int defaults,
            final DefaultConstructorMarker marker
    ) {
        // Bit 2 stands for style; when it is set, style becomes null and applyStyle uses the body
        // style.
        this(parentComponent, (defaults & 2) != 0 ? null : style);
    }

    @NotNull
    @Override
    public View createView(
            @NonNull Context ctx,
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        TextView textView = ViewHelper.INSTANCE.createTextView(ctx);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        applyStyle(textView);
        Unit unit = Unit.INSTANCE;

        this.textView = textView;
        setRoot(textView);
        return this.textView;
    }

    @Override
    public boolean shouldShow() {
        // Null, empty or whitespace-only text means the part is not shown, the same blank test
        // that ends bindText.
        String text = getText();
        boolean empty = true;
        if (text != null) {
            if (!StringsKt.isBlank(text)) {
                empty = false;
            } else {
                empty = true;
            }
        }
        if (!empty) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View v) {
        super.onViewCreated(v);
        bindText();
    }

    /**
     * The base class has no text, so a plain HtmlTextComponent never shows; subclasses supply the
     * text.
     */
    protected String getText() {
        return null;
    }

    protected final TextView getTextView() {
        return textView;
    }

    /**
     * Returning null means no icon; IconTextComponent overrides this with a Glide request.
     */
    public RequestBuilder<Drawable> createImageRequest(Context ctx) {
        return null;
    }

    protected void applyStyle(TextView tv) {
        TextStyler style = this.style;
        if (style == null) {
            // A new styler is created on each call when no style was given.
            style = new BodyTextStyler();
        }
        style.apply(tv);
    }

    public final void bindText() {
        String text = getText();
        if (text == null) {
            text = "";
        }
        // matches() needs the whole string to fit the pattern, and DOTALL lets .* cross line
        // breaks, so "a\n<b>x</b>" is treated as HTML.
        if (HTML_PATTERN.matcher(text).matches()) {
            textView.setText(Html.fromHtml(text));
            // LinkMovementMethod makes link spans in the parsed HTML respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
        Context context = textView.getContext();
        RequestBuilder<Drawable> request = createImageRequest(context);
        if (request != null) {
            // The drawable goes into the left compound slot once Glide delivers it; onLoadCleared
            // leaves the view unchanged.
            request.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    getTextView().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }
            });
        }
        // Blank text, including the "" used for null, sets the root to GONE so it takes no space.
        ViewExtensionsKt.setVisibleOrGone(getRoot(), !StringsKt.isBlank(text));
    }

}
