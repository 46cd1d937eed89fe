/*
 * Contract for opening a ScreenModel either as an ordinary pushed screen or as a modal screen with
 * a close control. Implementations decide which button flags to set and which transitions to play.
 */
package biz.i20.alridor.screen.navigation;

import biz.i20.data.database.wrapper.ScreenModel;

import org.jetbrains.annotations.NotNull;

public interface ScreenNavigator {
    void openScreen(@NotNull ScreenModel screen);

    void openScreenWithClose(@NotNull ScreenModel screen);

    /**
     * Interface fields are implicitly static and final. Initializing this one calls initHolder,
     * which forces Holder's single instance to be created.
     */
    boolean initialized = initHolder();

    final class Holder {
        static final Holder instance = new Holder();
        private Holder() {}
    }

    static boolean initHolder() {
        Holder holder = Holder.instance;
        return true;
    }
}
