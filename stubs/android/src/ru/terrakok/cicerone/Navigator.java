// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out one navigation command on a screen host. */
public interface Navigator {
    void applyCommand(Command command);
}
