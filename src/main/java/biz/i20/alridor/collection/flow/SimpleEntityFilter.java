/*
 * Plain EntityFilter; this is the type removeEntities accepts.
 */
package biz.i20.alridor.collection.flow;

public final class SimpleEntityFilter extends EntityFilter {
    public SimpleEntityFilter(Integer subtype, String entityType, Integer id) {
        super(subtype, entityType, id);
    }
}
