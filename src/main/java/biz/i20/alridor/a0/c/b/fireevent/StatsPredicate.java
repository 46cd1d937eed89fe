/*
 * Filters polling ticks. A tick passes only while SettingsManager reports the fire module enabled,
 * and the tick value itself is ignored.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import biz.i20.alridor.settings.SettingsManager;

import io.reactivex.functions.Predicate;

final class StatsPredicate<T> implements Predicate<Long> {
    public static final StatsPredicate instance = new StatsPredicate<>();

    @Override
    public final boolean test(Long tick) {
        return SettingsManager.Companion.getInstance().isFireModuleEnabled();
    }
}
