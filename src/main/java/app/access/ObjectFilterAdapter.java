/*
 * Supplies ObjectAccessExtractor as the wrapper and the object's attachments as its access
 * entries.
 */
package app.access;

import java.util.List;

import biz.i20.data.database.wrapper.AccessViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

/**
 * Adapts ParamsViewModel objects to access filtering through their AccessViewModel attachments.
 */
public final class ObjectFilterAdapter<T extends ParamsViewModel<?, ?>> implements AccessFilter<T, AccessViewModel> {
    @Override
    public AccessWrapper<AccessViewModel> getAccessWrapper() {
        return ObjectAccessExtractor.INSTANCE;
    }

    @Override
    public List<AccessViewModel> resolveAccesses(T obj) {
        return obj.getAttachments();
    }

    @Override
    public Integer resolveGroupId(T obj) {
        // A group id exists only when the object is also an EntityWrapper. Any other
        // ParamsViewModel yields null, and VisibleIdPredicate keeps such objects.
        EntityWrapper wrapper = obj instanceof EntityWrapper ? (EntityWrapper) obj : null;
        return wrapper != null ? wrapper.getProgramId() : null;
    }
}
