/*
 * Marker exception with no fields, catchable as an IllegalStateException.
 */
package biz.i20.alridor.poll.result.error;

public final class EmptyPollStateException extends IllegalStateException {
}
