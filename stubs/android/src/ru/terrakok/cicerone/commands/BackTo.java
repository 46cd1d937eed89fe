// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone.commands;

/** Goes back to the screen with this key; a null key goes back to the first screen. */
public final class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
