/*
 * Supplies the anonymous user role from the current settings as a shared zero-argument Kotlin
 * function returning an Integer.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrimaryCountProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final PrimaryCountProvider INSTANCE;

    static {
        INSTANCE = new PrimaryCountProvider();
    }

    PrimaryCountProvider() {
        super(0);
    }

    public final int getPrimaryCount() {
        return SettingsManager.Companion.getCurrent().getAnonymousUserRole();
    }

    @Override
    public Integer invoke() {
        // Autoboxes the int; the setting is read again on every call, so the integer supplier
        // default follows settings changes.
        return getPrimaryCount();
    }
}
