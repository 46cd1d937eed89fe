/*
 * Unchecked exception type with no fields or message of its own.
 */
package biz.i20.fire_android.act.player;

public final class PlayerException extends RuntimeException {
}
