/*
 * Unchecked exception with no message, code or state of its own.
 */
package biz.i20.alridor.error;

public final class UnspecifiedException extends RuntimeException {
}
