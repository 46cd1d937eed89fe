/*
 * Lazily supplies the application's LocaleManager through a shared zero-argument function
 * instance, used by the presenter's lazy language router.
 */
package biz.i20.alridor.settings.language;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.settings.LocaleManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LanguageRouterProvider extends Lambda<LocaleManager> implements Function0<LocaleManager> {
    public static final LanguageRouterProvider INSTANCE = new LanguageRouterProvider();

    LanguageRouterProvider() {
        super(0);
    }

    @NotNull

    public final LocaleManager invoke() {
        // Resolved from the application companion each time invoke runs.
        return ZalveroApplication.Companion.getManager();
    }
}
