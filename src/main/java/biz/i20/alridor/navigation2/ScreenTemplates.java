/*
 * Builds a new Template for a layout name. templateFor maps the name to one of five private
 * builders, and each builder calls createTemplate with a fixed name and the initializer that adds
 * that layout's regions. Null and unrecognised names fall back to the "content" layout. Every call
 * creates a new template, and nothing is cached.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.Template;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenTemplates {
    @NotNull
    public static final Template templateFor(@Nullable String type) {
        // Needed because a string switch on null throws NullPointerException; null is sent to the
        // content layout instead.
        if(type == null) {
            return instance.contentTemplate();
        }
        switch(type) {
            case "hamburger_menu":
                return instance.hamburgerMenuTemplate();
            case "content_fullscreen":
                return instance.fullscreenContentTemplate();
            case "header_content":
                return instance.headerContentTemplate();
            case "content_date":
                return instance.dateContentTemplate();
            // "content" and every unrecognised name, such as "foo", share this branch.
            case "content":
            default:
                return instance.contentTemplate();
        }
    }

    /**
     * The builders are instance methods, so the static templateFor reaches them through this
     * instance.
     */
    public final static ScreenTemplates instance = new ScreenTemplates();
    private ScreenTemplates() {}

    @NotNull
    private final Template contentTemplate() {
        // Uses the initializer that adds "content" and "topbar".
        return ComponentBuildersKt.createTemplate("content", ContentTemplateInitializer.INSTANCE);
    }

    @NotNull
    private final Template fullscreenContentTemplate() {
        // Uses the initializer that adds the same two regions as content, under a different
        // template name.
        return ComponentBuildersKt.createTemplate("content_fullscreen", FullscreenContentTemplateInitializer.INSTANCE);
    }

    @NotNull
    private final Template dateContentTemplate() {
        // The date layout adds a "date" region ahead of content and topbar.
        return ComponentBuildersKt.createTemplate("content_date", DateContentTemplateInitializer.INSTANCE);
    }

    @NotNull
    private final Template hamburgerMenuTemplate() {
        // The hamburger layout has "image" and "content" regions but no topbar.
        return ComponentBuildersKt.createTemplate("hamburger_menu", HamburgerMenuTemplateInitializer.INSTANCE);
    }

    @NotNull
    private final Template headerContentTemplate() {
        return ComponentBuildersKt.createTemplate("header_content", HeaderContentTemplateInitializer.INSTANCE);
    }

}
