// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone.commands;

/** Leaves the current screen. */
public final class Back implements Command {
}
