/*
 * An RxJava predicate that ignores its tick value and passes an item only while the fire module
 * setting is enabled.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import io.reactivex.functions.Predicate;

final class FireModuleFilter implements Predicate<Long> {

    public static final FireModuleFilter INSTANCE = new FireModuleFilter();

    @Override
    public final boolean test(Long it) {
        return SettingsManager.Companion.getCurrent().isFireModuleEnabled();
    }
}
