// Stand-in for the materialrangebar library (not served by Maven): written from this app's callers.
package com.appyvet.materialrangebar;

/** Turns a range bar value into the label shown for it. */
public interface IRangeBarFormatter {
    String format(String value);
}
