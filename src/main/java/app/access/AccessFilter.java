/*
 * Supplies the AccessWrapper, an optional group id and access records for a value.
 */
package app.access;

import java.util.List;

public interface AccessFilter<T, R> {
    AccessWrapper<R> getAccessWrapper();

    Integer resolveGroupId(T t);

    List<R> resolveAccesses(T t);
}
