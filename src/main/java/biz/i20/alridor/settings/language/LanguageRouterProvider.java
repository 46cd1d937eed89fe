package biz.i20.alridor.settings.language;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.settings.LanguageManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LanguageRouterProvider extends Lambda<LanguageManager2> implements Function0<LanguageManager2> {
    public static final LanguageRouterProvider INSTANCE = new LanguageRouterProvider();

    LanguageRouterProvider() {
        super(0);
    }

    @NotNull

    public final LanguageManager2 invoke() {
        // Resolved from the application when first read through the lazy delegate.
        return ZalveroApplication.Companion.getManager();
    }
}
