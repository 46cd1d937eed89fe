// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone.commands;

/** One navigation step. */
public interface Command {
}
