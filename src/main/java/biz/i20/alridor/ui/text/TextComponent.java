/*
 * Shows a fixed string given at construction; the base class renders it as HTML or plain text and
 * hides it when it is null or blank.
 */
package biz.i20.alridor.ui.text;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.widget.text.style.TextStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TextComponent extends HtmlTextComponent {

    private final String text;

    public TextComponent(
            final ViewComponentBase parentComponent,
            final TextStyler style,
            final String text
    ) {
        super(parentComponent, style);
        this.text = text;
    }

    /**
     * Kotlin-style default arguments: each set bit in {@code defaults} replaces the matching argument by its default.
     */
    public TextComponent(
            final ViewComponentBase parentComponent,
            final TextStyler style,
            final String text,
            final int defaults,
            final DefaultConstructorMarker marker
    ) {
        // Bit 2 replaces style and bit 4 replaces text with null; with both set (defaults = 6) the
        // body style is used and the component stays hidden.
        this(parentComponent, (defaults & 2) != 0 ? null : style, (defaults & 4) != 0 ? null : text);
    }

    @Override
    protected String getText() {
        return text;
    }

}
