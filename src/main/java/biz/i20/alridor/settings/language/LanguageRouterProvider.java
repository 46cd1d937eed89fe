package biz.i20.alridor.settings.language;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.ng.engine.manager.settings.LanguageRouter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LanguageRouterProvider extends Lambda<LanguageRouter> implements Function0<LanguageRouter> {
    public static final LanguageRouterProvider INSTANCE = new LanguageRouterProvider();

    LanguageRouterProvider() {
        super(0);
    }

    @NotNull

    public final LanguageRouter invoke() {
        // Resolved from the application when first read through the lazy delegate.
        return ZalveroApplication.Companion.getLanguageRouter();
    }
}
