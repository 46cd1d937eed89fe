// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** Turns screen-key navigation calls into commands for the navigator of its Cicerone. */
public class Router {
    final CommandBuffer buffer = new CommandBuffer();

    /** Every command passes here; a subclass may take a command over before it is queued. */
    protected void executeCommand(Command command) {
        buffer.execute(command);
    }

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommand(new Forward(screenKey, data));
    }

    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommand(new BackTo(null));
        executeCommand(new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommand(new Replace(screenKey, data));
    }

    public void exit() {
        executeCommand(new Back());
    }
}
