/*
 * An unchecked exception that always carries the same fixed message.
 */
package biz.i20.alridor.exception;

public final class AssetsLoadedException extends RuntimeException {
    public AssetsLoadedException() {
        super("All assets are loaded.");
    }
}
