/*
 * Base type for one tab page, holding only its title. PlaylistFirePage and UrlFirePage add what
 * each tab loads.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FirePage {
    private FirePage(String title) {
        this.title = title;
    }

    public FirePage(String title, DefaultConstructorMarker marker) {
        this(title);
    }

    private final String title;
    public final String getTitle() { return title; }
}
