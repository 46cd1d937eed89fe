package biz.i20.fire_android.appsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i_2;

import kotlin.h0.c.l_2;

/**
 * Process-wide static settings. Each provider starts with a fixed default, and a setter replaces
 * it for every later caller.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    private static l_2<? super Context, ? extends i_2<Drawable>> imageLoader;
    private static kotlin.h0.c.a<Boolean> visibleProvider;

    private static kotlin.h0.c.a<Boolean> flagProviderB;

    private static kotlin.h0.c.a<String> placeholderProvider;

    private static kotlin.h0.c.a<String> emptyStringProvider;

    private static kotlin.h0.c.a<String> tagProvider;

    private static kotlin.h0.c.a<Boolean> enabledProvider;

    static {
        // Defaults: the placeholder and emptyString providers yield "". flagProviderB, enabled and
        // visible yield true. The image loader is EmptyGlideLoader.
        placeholderProvider = EmptyStringProviderThree.INSTANCE;
        flagProviderB = TrueProviderTwo.INSTANCE;
        emptyStringProvider = EmptyStringProviderTwo.INSTANCE;
        EmptyStringProviderOne unusedTagProvider = EmptyStringProviderOne.INSTANCE;
        enabledProvider = TrueProviderThree.INSTANCE;
        imageLoader = EmptyGlideLoader.INSTANCE;
        visibleProvider = TrueProviderOne.INSTANCE;
    }

    private AppConfig() {
    }

    public final l_2<Context, i_2<Drawable>> getImageLoader() {
        // The wildcard type stored by setImageLoader is returned as the exact type. A loader that
        // accepts any supertype of Context and returns a subtype still works when called with a
        // Context.
        return (l_2) imageLoader;
    }

    public final kotlin.h0.c.a<Boolean> getFlagProviderB() {
        return flagProviderB;
    }

    public final kotlin.h0.c.a<String> getEmptyStringProvider() {
        return emptyStringProvider;
    }

    public final kotlin.h0.c.a<Boolean> getEnabledProvider() {
        return enabledProvider;
    }

    public final kotlin.h0.c.a<String> getPlaceholderProvider() {
        return placeholderProvider;
    }

    public final kotlin.h0.c.a<Boolean> getVisibleProvider() {
        return visibleProvider;
    }

    /**
     * The setters write static fields. A replacement takes effect for all callers in the process.
     */
    public final void setImageLoader(l_2<? super Context, ? extends i_2<Drawable>> imageLoader) {
        kotlin.h0.d.l_2.g(imageLoader, "<set-?>");
        AppConfig.imageLoader = imageLoader;
    }

    public final void setVisibleProvider(kotlin.h0.c.a<Boolean> visibleProvider) {
        kotlin.h0.d.l_2.g(visibleProvider, "<set-?>");
        AppConfig.visibleProvider = visibleProvider;
    }

    public final void setTagProvider(kotlin.h0.c.a<String> tagProvider) {
        kotlin.h0.d.l_2.g(tagProvider, "<set-?>");
        AppConfig.tagProvider = tagProvider;
    }

    public final void setFlagProviderB(kotlin.h0.c.a<Boolean> flagProviderB) {
        kotlin.h0.d.l_2.g(flagProviderB, "<set-?>");
        AppConfig.flagProviderB = flagProviderB;
    }

    public final void setEmptyStringProvider(kotlin.h0.c.a<String> emptyStringProvider) {
        kotlin.h0.d.l_2.g(emptyStringProvider, "<set-?>");
        AppConfig.emptyStringProvider = emptyStringProvider;
    }

    public final void setEnabledProvider(kotlin.h0.c.a<Boolean> enabledProvider) {
        kotlin.h0.d.l_2.g(enabledProvider, "<set-?>");
        AppConfig.enabledProvider = enabledProvider;
    }

    public final void setPlaceholderProvider(kotlin.h0.c.a<String> placeholderProvider) {
        kotlin.h0.d.l_2.g(placeholderProvider, "<set-?>");
        AppConfig.placeholderProvider = placeholderProvider;
    }
}
