/*
 * A Kotlin mutable property reference bound to one EntityWrapper's programId. get() returns its
 * getProgramId() and set() casts the value to Integer before calling setProgramId, so null is
 * accepted.
 */
package biz.lorronia.database.article;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class ProgramIdProperty extends MutablePropertyReference0Impl {
    ProgramIdProperty(EntityWrapper entityWrapper) {
        super(entityWrapper, EntityWrapper.class, "programId", "getProgramId()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get() {
        return ((EntityWrapper) this.receiver).getProgramId();
    }

    @Override
    public void set(Object obj) {
        ((EntityWrapper) this.receiver).setProgramId((Integer) obj);
    }
}
