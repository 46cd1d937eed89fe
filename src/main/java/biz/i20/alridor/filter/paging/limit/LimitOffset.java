/*
 * Immutable value that pairs a page size with a start position and serves as the parameters for
 * limit/offset page loading; two instances are equal exactly when both numbers match.
 */
package biz.i20.alridor.filter.paging.limit;

public final class LimitOffset {

    private final int limit;
    private final int offset;

    public LimitOffset(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitOffset)) {
            return false;
        }
        LimitOffset other = (LimitOffset) obj;
        return this.limit == other.limit && this.offset == other.offset;
    }

    @Override
    public int hashCode() {
        // For example, limit 20 and offset 40 give 20 * 31 + 40 = 660; equal values always give
        // equal hashes, because equals compares the same two fields.
        return this.limit * 31 + this.offset;
    }

    @Override
    public String toString() {
        return "LimitOffset(limit=" + this.limit + ", offset=" + this.offset + ")";
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }
}
