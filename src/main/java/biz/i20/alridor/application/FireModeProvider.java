/*
 * Chooses the stream screen mode from settings on each call, as a shared zero-argument Kotlin
 * function.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.fire_android.screenmode.ModeHolder.StreamMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FireModeProvider extends Lambda<StreamMode> implements Function0<StreamMode> {

    public static final FireModeProvider INSTANCE;

    static {
        INSTANCE = new FireModeProvider();
    }

    FireModeProvider() {
        super(0);
    }

    @Override
    public final StreamMode invoke() {
        // Only two outcomes: a true showInHallScreenOnBroadcast setting gives StreamMode.LIVE, and
        // false gives StreamMode.ONLINE.
        return SettingsManager.Companion.getCurrent().getShowInHallScreenOnBroadcast() ?
                StreamMode.LIVE : StreamMode.ONLINE;
    }
}
