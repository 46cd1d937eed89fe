/*
 * Base for filters that transform search data; equality and hash use only the id, so a set treats
 * two filters with the same id as one.
 */
package biz.i20.alridor.search2;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchFilter<Data> {

    private final String id;

    public SearchFilter(String id) {
        this.id = id;
    }

    public abstract Data apply(Data data);

    // Filters are identified by their id only
    @Override
    public boolean equals(Object other) {
        return (other instanceof SearchFilter) && Intrinsics.areEqual(((SearchFilter) other).id, this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
