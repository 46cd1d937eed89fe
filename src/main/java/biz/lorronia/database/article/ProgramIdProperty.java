package biz.lorronia.database.article;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

/**
 * Mutable property reference binding programId on one entity; get and set act on that receiver.
 */
final class ProgramIdProperty extends MutablePropertyReference0Impl {
    ProgramIdProperty(EntityObject entityWrapper) {
        super(entityWrapper, EntityObject.class, "programId", "getProgramId()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get() {
        return ((EntityObject) this.receiver).getProgramId();
    }

    @Override
    public void set(Object obj) {
        ((EntityObject) this.receiver).setProgramId((Integer) obj);
    }
}
