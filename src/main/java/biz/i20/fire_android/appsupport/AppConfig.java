/*
 * Holds process-wide, replaceable callbacks that other code reads through the singleton instance:
 * an image loader that builds a Glide request from a Context, plus Boolean and String providers.
 * The callbacks live in static fields, so every caller sees the same values, and a setter call
 * replaces a value for the whole process. The static initializer fills these fields with fixed
 * defaults before any getter can run: the Boolean defaults return true and the String defaults
 * return an empty string. Setters reject null through Kotlin's parameter checks, so once
 * initialized, each getter returns a non-null callback for the fields the initializer sets.
 */
package biz.i20.fire_android.appsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Final with a private constructor, so instance is the only object; its methods read and write
 * static state rather than instance state.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    /**
     * Wildcard-typed so any function accepting a supertype of Context can be stored;
     * getImageLoader narrows it back with a cast.
     */
    private static Function1<? super Context, ? extends RequestBuilder<Drawable>> imageLoader;
    private static kotlin.jvm.functions.Function0<Boolean> visibleProvider;

    private static kotlin.jvm.functions.Function0<Boolean> flagProviderB;

    private static kotlin.jvm.functions.Function0<String> placeholderProvider;

    private static kotlin.jvm.functions.Function0<String> emptyStringProvider;

    private static kotlin.jvm.functions.Function0<String> tagProvider;

    private static kotlin.jvm.functions.Function0<Boolean> enabledProvider;

    static {
        // Each default is a shared singleton lambda, so replacing one through its setter leaves
        // the others untouched.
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

    /**
     * The raw cast is unchecked but holds: a function accepting any supertype of Context also
     * accepts Context, and its result is a RequestBuilder<Drawable>.
     */
    public final Function1<Context, RequestBuilder<Drawable>> getImageLoader() {
        return (Function1) imageLoader;
    }

    public final kotlin.jvm.functions.Function0<Boolean> getFlagProviderB() {
        return flagProviderB;
    }

    public final kotlin.jvm.functions.Function0<String> getEmptyStringProvider() {
        return emptyStringProvider;
    }

    public final kotlin.jvm.functions.Function0<Boolean> getEnabledProvider() {
        return enabledProvider;
    }

    public final kotlin.jvm.functions.Function0<String> getPlaceholderProvider() {
        return placeholderProvider;
    }

    public final kotlin.jvm.functions.Function0<Boolean> getVisibleProvider() {
        return visibleProvider;
    }

    public final void setImageLoader(Function1<? super Context, ? extends RequestBuilder<Drawable>> imageLoader) {
        // checkNotNullParameter throws on a null argument, which keeps the static field non-null
        // after the initializer has run.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoader, "<set-?>");
        AppConfig.imageLoader = imageLoader;
    }

    public final void setVisibleProvider(kotlin.jvm.functions.Function0<Boolean> visibleProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibleProvider, "<set-?>");
        AppConfig.visibleProvider = visibleProvider;
    }

    public final void setTagProvider(kotlin.jvm.functions.Function0<String> tagProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagProvider, "<set-?>");
        AppConfig.tagProvider = tagProvider;
    }

    public final void setFlagProviderB(kotlin.jvm.functions.Function0<Boolean> flagProviderB) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flagProviderB, "<set-?>");
        AppConfig.flagProviderB = flagProviderB;
    }

    public final void setEmptyStringProvider(kotlin.jvm.functions.Function0<String> emptyStringProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyStringProvider, "<set-?>");
        AppConfig.emptyStringProvider = emptyStringProvider;
    }

    public final void setEnabledProvider(kotlin.jvm.functions.Function0<Boolean> enabledProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enabledProvider, "<set-?>");
        AppConfig.enabledProvider = enabledProvider;
    }

    public final void setPlaceholderProvider(kotlin.jvm.functions.Function0<String> placeholderProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeholderProvider, "<set-?>");
        AppConfig.placeholderProvider = placeholderProvider;
    }
}
