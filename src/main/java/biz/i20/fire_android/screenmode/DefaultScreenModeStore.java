package biz.i20.fire_android.screenmode;

import biz.i20.fire_android.appsupport.AppHolder;

/**
 * Reads the mode from the application holder on every call, so writes made through setMode are
 * never seen.
 */
public final class DefaultScreenModeStore implements ModeHolder {
    @Override
    public ModeHolder.StreamMode getMode() {
        return AppHolder.getInstance().getScreenMode();
    }

    @Override
    public void setMode(ModeHolder.StreamMode screenMode) {
        // Not stored; getMode() always reads the application-wide mode.
    }
}
