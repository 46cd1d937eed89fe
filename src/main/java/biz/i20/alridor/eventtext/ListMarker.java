/*
 * Declares an empty marker interface with no members.
 */
package biz.i20.alridor.eventtext;

public interface ListMarker {
}
