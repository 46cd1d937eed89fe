// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone;

/** Where the active screen host attaches and detaches its navigator. */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
