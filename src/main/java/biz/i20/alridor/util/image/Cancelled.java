/*
 * Stateless PickResult subtype with one shared instance; its private constructor allows no other
 * instances.
 */
package biz.i20.alridor.util.image;

public final class Cancelled extends PickResult {
    public static final Cancelled INSTANCE = new Cancelled();

    private Cancelled() {
        super(null);
    }
}
