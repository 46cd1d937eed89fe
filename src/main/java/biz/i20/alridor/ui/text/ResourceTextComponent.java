/*
 * Shows a string looked up by key through getDatabase. The base class decides between HTML and
 * plain text and hides the view when the lookup gives null or blank text.
 */
package biz.i20.alridor.ui.text;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.widget.text.style.TextStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceTextComponent extends HtmlTextComponent {

    private final String resourceKey;

    public ResourceTextComponent(
            final ViewComponentBase parentComponent,
            final String resourceKey,
            final TextStyler styler
    ) {
        super(parentComponent, styler);
        this.resourceKey = resourceKey;
    }

    /**
     * Kotlin-style default arguments: each set bit in {@code defaults} replaces the matching argument by its default.
     */
    public ResourceTextComponent(
            final ViewComponentBase parentComponent,
            final String resourceKey,
            final TextStyler styler,
            final int defaults,
            final DefaultConstructorMarker marker
    ) {
        // Bit 4 stands for the styler; the key has no default and is always passed through.
        this(parentComponent, resourceKey, (defaults & 4) != 0 ? null : styler);
    }

    @Override
    protected String getText() {
        // The lookup runs on every getText call, so shouldShow and bindText each read the current
        // stored value.
        return getDatabase().getString(resourceKey);
    }

}
