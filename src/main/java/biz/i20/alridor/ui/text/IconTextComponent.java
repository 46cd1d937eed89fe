/*
 * Shows a fixed title with a drawable resource loaded by Glide and tinted in the secondary dark
 * text color, which the base class's bindText places to the left of the text. It passes a null
 * style, so the body style always applies.
 */
package biz.i20.alridor.ui.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.i20.alridor.span.TintTransform;
import biz.i20.alridor.component.ViewComponentBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;

/**
 * Text view that has an icon to it's left.
 */
public final class IconTextComponent extends HtmlTextComponent {

    private final String title;

    private final int iconRes;

    public IconTextComponent(
            final ViewComponentBase parentComponent,
            @DrawableRes final int iconRes,
            final String title
    ) {
        // A null style makes applyStyle fall back to BodyTextStyler.
        super(parentComponent, null);
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    protected String getText() {
        return title;
    }

    @Nullable
    @Override
    public RequestBuilder<Drawable> createImageRequest(@NotNull final Context ctx) {
        final int color = ContextCompat.getColor(ctx, ColorIds.text_dark_secondary);
        // The color is read from the given context each time bindText asks for a request and is
        // passed to TintTransform as an int.
        return Glide.with(ctx).load(iconRes).apply(
                new RequestOptions().transform(new TintTransform(color))
        );
    }

}
