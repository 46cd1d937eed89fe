/*
 * Wraps one full-width TextView and decides on each bind whether to show the text plain or as
 * parsed HTML. The nested factory creates the TextView and wraps it. bindText then picks the
 * rendering and hides the view when there is nothing to show.
 */
package biz.i20.alridor.widget.text.module;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.util.ViewHelper;

import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class TextViewHolder extends AlertViewHolder {

    public static final Factory factory = new Factory(null);

    public static final class Factory extends ViewBinder<TextViewHolder> {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            TextView textView = ViewHelper.instance.createTextView(ctx);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitting the
            // text.
            textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return textView;
        }

        @Override
        public TextViewHolder holderFromView(View v) {
            return new TextViewHolder((TextView) v);
        }
    }

    private final TextView textView;

    /**
     * Matches when anything shaped like a tag appears anywhere, meaning '<', then one or more
     * characters other than '>', then '>'. DOTALL lets the match span line breaks. For example, "a
     * <b>c</b>" matches but "a < b" does not.
     */
    private static final Pattern htmlPattern = Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL);

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void bindText(CharSequence text) {

        if (text == null || StringsKt.isBlank(text) || !htmlPattern.matcher(text).matches()) {
            textView.setText(text);
        } else {
            textView.setText(Html.fromHtml(text.toString()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Blank includes whitespace-only text, so "  " is set on the view plainly and then hidden
        // with GONE.
        ViewExtensionsKt.setVisibleOrGone(textView, !(text == null || StringsKt.isBlank(text)));
    }
}
