/*
 * Declares an unchecked exception type with no members of its own.
 */
package biz.i20.alridor.eventtext;

public final class MeetingListException extends RuntimeException {
}
