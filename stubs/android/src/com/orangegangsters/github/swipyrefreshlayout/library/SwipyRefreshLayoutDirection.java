// Stand-in for the Swipy refresh layout library (not served by Maven): written from this app's callers.
package com.orangegangsters.github.swipyrefreshlayout.library;

/** The edge a refresh was pulled from. */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM
}
