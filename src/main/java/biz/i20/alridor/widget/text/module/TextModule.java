/*
 * Adapts a styled block of text to the alert item framework. The styler runs once on each newly
 * created holder. The current text is pushed into the view when a view is set and on each
 * updateText call. Because the text lives in a TextHolder, updates made before any view exists are
 * kept and shown once onViewSet runs.
 */
package biz.i20.alridor.widget.text.module;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.widget.text.style.BodyTextStyler;
import biz.i20.alridor.widget.text.style.TextStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextModule extends AlertItemAdapter<TextViewHolder> {
    private final TextStyler styler;


    private final TextHolder holder;

    private final CharSequence text;

    //region Constructor
    public TextModule(TextStyler styler, CharSequence text) {

        super(TextViewHolder.factory);
        this.styler = styler;
        this.text = text;

        holder = new TextHolder(text);
    }

    public TextModule() {
        // Mask 3 sets both bits, giving a BodyTextStyler and null text.
        this(null, null, 3, null);
    }

    public TextModule(TextStyler styler, CharSequence text, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the given styler with a new BodyTextStyler, and bit 2 replaces the given
        // text with null.
        this((mask & 1) != 0 ? new BodyTextStyler() : styler, (mask & 2) != 0 ? null : text);
    }
    //endregion

    private void refresh() {
        TextViewHolder holder = getView();
        // With no view bound yet, the text stays only in the holder until onViewSet.
        if (holder != null) {
            holder.bindText(this.holder.getText());
        }
    }

    @Override
    public TextViewHolder createHolder(Context ctx, ViewGroup parent) {
        TextViewHolder h = TextViewHolder.factory.createHolder(ctx, parent);
        styler.apply(h.getTextView());
        return h;
    }

    @Override
    public void onViewSet(TextViewHolder v) {
        super.onViewSet(v);
        // After super so getView returns the holder just bound.
        refresh();
    }

    public final void updateText(CharSequence text) {
        holder.setText(text);
        refresh();
    }
}
