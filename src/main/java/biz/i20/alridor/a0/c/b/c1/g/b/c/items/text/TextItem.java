/*
 * Binds a section-header style text row from a TextModel. Each visual property is resolved through
 * a chain of optional sources that ends in a fixed default. Text, color, background, gravity and
 * typeface are worked out first and then applied together to the binding's title and container
 * views.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.AbstractTextBinding;
import biz.i20.alridor.adapter.ListItem;

import androidx.core.view.ViewCompat;

import java.util.List;
import java.util.Objects;

public final class TextItem extends ListItem<TextModel, TextViewHolder> {

    private int textLayoutRes = LayoutIds.component_section_header;

    private boolean selectable;

    @Override
    public void bindView(TextViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        Context ctx = holder.itemView.getContext();
        AbstractTextBinding b = holder.getBinding();
        // Text comes from the literal string first, then the string resource, then the plural
        // resource; if all three are null, the title is set to null text.
        String text = getModel().getText();
        if (text == null) {
            Number textResValue = getModel().getTextRes();
            text = textResValue != null ? ctx.getString(textResValue.intValue()) : null;
        }
        if (text == null) {
            Number pluralRes = getModel().getPluralRes();
            if (pluralRes != null) {
                int qty = pluralRes.intValue();
                Integer quantity = getModel().getQuantity();
                // A missing quantity falls back to 1. The same number both picks the plural form
                // and fills the format argument, so quantity 3 selects the locale's form for 3 and
                // formats it with 3.
                if (quantity == null) {
                    quantity = 1;
                }
                text = ctx.getResources().getQuantityString(qty, quantity.intValue(),
                        quantity);
            }
        }
        ColorStateList textColor;
        // A raw color int wins over a color resource; if neither is set, the dark primary selector
        // is used further down.
        Number textColorIntValue = getModel().getTextColorInt();
        if (textColorIntValue != null) {
            textColor = ColorStateList.valueOf(textColorIntValue.intValue());
        } else {
            Number textColorResValue = getModel().getTextColorRes();
            textColor = textColorResValue != null ? ContextCompat.getColorStateList(ctx, textColorResValue.intValue())
                    : null;
        }
        ColorDrawable bgDrawable;
        // The background is taken from the first source that is set: color int, then color
        // resource, then drawable resource, then transparent.
        Number bgColorIntValue = getModel().getBgColor();
        if (bgColorIntValue != null) {
            final int bgColorInt = bgColorIntValue.intValue();
            bgDrawable = new ColorDrawable(bgColorInt);
        } else {
            Number bgColorResValue = getModel().getBgColorRes();
            if (bgColorResValue != null) {
                final int bgColor = ContextCompat.getColor(ctx, bgColorResValue.intValue());
                bgDrawable = new ColorDrawable(bgColor);
            } else {
                bgDrawable = null;
            }
        }
        Drawable bgD;
        if (bgDrawable != null) {
            bgD = bgDrawable;
        } else {
            Number bgDrawableResValue = getModel().getBgDrawableRes();
            Drawable bgDrawableRes = bgDrawableResValue != null ?
                    ContextCompat.getDrawable(ctx, bgDrawableResValue.intValue()) : null;
            bgD = bgDrawableRes;
        }


        int gravity;
        Integer gr = getModel().getGravity();
        if (gr != null) {
            gravity = gr.intValue();
        } else {
            // Without a model gravity, the title is vertically centred and left-aligned.
            gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }

        Typeface typeface = getModel().getTypeface();
        Typeface tt = typeface != null ? typeface : Typeface.DEFAULT;
        if (textColor == null) {
            // requireNonNull throws if the selector resource cannot be resolved, rather than
            // passing null to setTextColor.
            textColor = Objects.requireNonNull(
                    ContextCompat.getColorStateList(ctx, ColorIds.text_dark_primary_selector));
        }
        if (bgD == null) {
            bgD = new ColorDrawable(ContextCompat.getColor(ctx, android.R.color.transparent));
        }
        b.title.setText(text);
        b.title.setTextColor(textColor);
        ViewCompat.setBackground(b.container, bgD);
        b.title.setGravity(gravity);
        b.title.setTypeface(tt);
    }

    @Override
    public TextViewHolder createViewHolder(View v) {
        return new TextViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return textLayoutRes;
    }



    @Override
    public boolean isSelectable() {
        return selectable;
    }

    protected TextItem() {
        super(null);
    }
}
