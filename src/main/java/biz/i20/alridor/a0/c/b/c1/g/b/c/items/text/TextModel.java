/*
 * Holds the optional settings of a text row, each null when unset. TextItem reads them through the
 * getters, and buildView turns them into a header entity through SectionHeaderBuilder. The fields
 * are final and set only by the constructors; the no-argument constructor leaves every setting
 * null.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import biz.i20.alridor.sectionheader.SectionHeaderBuilder;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Objects;

public final class TextModel {

    /**
     * There are three text sources: text, textRes, and pluralRes with quantity. TextItem uses the
     * first non-null one in that order.
     */
    private final String text;
    private final Integer textRes;
    private final Integer pluralRes;
    /**
     * bgColorInt is exposed as getBgColor. The color int, color resource and drawable resource are
     * alternative backgrounds.
     */
    private final Integer bgColorInt;
    private final Integer bgColorRes;
    private final Integer bgDrawableRes;
    private final Integer quantity;
    private final Integer textColorInt;
    private final Integer textColorRes;
    private final Integer gravity;
    private final Typeface typeface;

    public TextModel() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    public TextModel(String text, Integer textRes, Integer pluralRes, Integer quantity,
                     Integer bgColorInt,
                     Integer bgColorRes,
                     Integer bgDrawableRes,
                     Integer textColorInt,
                     Integer textColorRes,
                     Integer gravity,
                     Typeface typeface) {
        this.text = text;
        this.textRes = textRes;
        this.pluralRes = pluralRes;
        this.quantity = quantity;
        this.bgColorInt = bgColorInt;
        this.bgColorRes = bgColorRes;
        this.bgDrawableRes = bgDrawableRes;
        this.textColorInt = textColorInt;
        this.textColorRes = textColorRes;
        this.gravity = gravity;
        this.typeface = typeface;
    }

    /**
     * Default-argument form: the callers pass null wherever the mask leaves an argument at its
     * default, and every default is null, so the mask itself needs no reading.
     */
    public TextModel(String text, Integer textRes, Integer pluralRes, Integer quantity, Integer bgColorInt,
                     Integer bgColorRes, Integer bgDrawableRes, Integer textColorInt, Integer textColorRes,
                     Integer gravity, Typeface typeface, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(text, textRes, pluralRes, quantity, bgColorInt, bgColorRes, bgDrawableRes, textColorInt, textColorRes, gravity, typeface);
    }

    public final Integer getBgColor() {
        return bgColorInt;
    }

    public final Integer getBgColorRes() {
        return bgColorRes;
    }

    public final Integer getBgDrawableRes() {
        return bgDrawableRes;
    }

    public final Integer getQuantity() {
        return quantity;
    }

    public final Integer getPluralRes() {
        return pluralRes;
    }

    public final Integer getTextColorInt() {
        return textColorInt;
    }

    public final Integer getTextColorRes() {
        return textColorRes;
    }

    public final Integer getGravity() {
        return gravity;
    }

    public final String getText() {
        return text;
    }

    public final Integer getTextRes() {
        return textRes;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    /**
     * Unlike TextItem, buildView does not choose one source per property. Every non-null setting
     * is passed to the builder in field order, so when both a text and a text resource are set,
     * both calls are made.
     */
    public final EntityWrapper buildView(Context ctx) {
        SectionHeaderBuilder builder = new SectionHeaderBuilder(ctx);
        if (text != null)
            builder.title(text);
        if (textRes != null) {
            builder.titleRes(textRes);
        }
        if (pluralRes != null) {
            // As in TextItem, a plural without a quantity uses 1.
            builder.pluralTitle(pluralRes, quantity != null ? quantity : 1);
        }
        if (bgColorInt != null) {
            builder.backgroundColor(bgColorInt);
        }
        if (bgColorRes != null) {
            builder.backgroundColorRes(bgColorRes);
        }
        if (textColorInt != null) {
            builder.textColor(textColorInt);
        }
        if (textColorRes != null) {
            // The color resource is resolved to an int here, so textColor receives both int and
            // resource colors; a selector resource yields only its default color.
            builder.textColor(ContextCompat.getColor(ctx, textColorRes));
        }
        if (gravity != null) {
            builder.textGravity(gravity);
        }
        // Only the exact DEFAULT_BOLD typeface is carried over, as bold; any other typeface is
        // dropped.
        if (Objects.equals(typeface, Typeface.DEFAULT_BOLD)) {
            builder.bold();
        }
        return builder.build();
    }
}
