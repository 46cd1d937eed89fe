// Stand-in for the TextDrawable library (not served by Maven): written from this app's callers.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/** A filled circle in a colour with a short text (a letter avatar) centred on it. */
public class TextDrawable extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text == null ? "" : builder.toUpperCase ? text.toUpperCase(Locale.getDefault()) : text;
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Without useFont this stub falls back to Typeface.DEFAULT, while the library's builder
        // starts from sans-serif-light.
        Typeface font = builder.font != null ? builder.font : Typeface.DEFAULT;
        textPaint.setTypeface(builder.bold ? Typeface.create(font, Typeface.BOLD) : font);
        textPaint.setFakeBoldText(builder.bold);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The oval is drawn straight with drawOval. The library's TextDrawable is a ShapeDrawable,
        // so ShapeDrawable's own methods do not exist on this class.
        canvas.drawOval(bounds.left, bounds.top, bounds.right, bounds.bottom, shapePaint);
        float size = fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2f;
        textPaint.setTextSize(size);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /** Starts the text settings and builds the round drawable. */
    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        /**
         * Only round shapes are built here. The library's builder also offers buildRect and
         * buildRoundRect, and its config also has a withBorder setting.
         */
        TextDrawable buildRound(String text, int color);
    }

    /** Text settings: colour, font, size, case; the drawable's size (-1: the bounds it is given). */
    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);

        IConfigBuilder bold();

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    private static final class Builder implements IShapeBuilder, IConfigBuilder {
        int textColor = 0xFFFFFFFF;
        boolean bold;
        Typeface font;
        int fontSize = -1;
        int width = -1;
        int height = -1;
        boolean toUpperCase;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }

        @Override
        public IConfigBuilder textColor(int color) {
            textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            bold = true;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }
    }
}
