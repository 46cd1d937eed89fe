/*
 * Supplies the current DebugPrefs isDebug value as a shared zero-argument Kotlin function.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.DebugPrefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DebugModeProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final DebugModeProvider INSTANCE;

    static {
        INSTANCE = new DebugModeProvider();
    }

    DebugModeProvider() {
        super(0);
    }

    public final boolean isDebugMode() {
        return DebugPrefs.INSTANCE.isDebug();
    }

    @Override
    public Boolean invoke() {
        // Boxes the result; the flag is read again on every call rather than cached.
        return isDebugMode();
    }
}
