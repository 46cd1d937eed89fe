/*
 * Immutable pair of a number and its unit word, which the counter view models write into one
 * plate's two text views.
 */
package biz.i20.alridor.ads.mode;

public final class CounterText {
    private final int amount;
    private final String unit;

    public CounterText(int amount, String chronoUnit) {
        this.amount = amount;
        this.unit = chronoUnit;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getUnit() {
        return this.unit;
    }
}
