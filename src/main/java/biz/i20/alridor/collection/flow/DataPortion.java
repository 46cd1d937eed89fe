/*
 * Pairs a batch of entities with the Action that tells applyDataPortion how to fold it into the
 * current list: append, replace or remove.
 */
package biz.i20.alridor.collection.flow;

import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class DataPortion {
    private final Action action;
    private final List<EntityWrapper> entities;

    public DataPortion(List<EntityWrapper> data, Action action) {
        this.entities = data;
        this.action = action;
    }

    public final Action getAction() {
        return this.action;
    }

    public final List<EntityWrapper> getEntities() {
        return this.entities;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DataPortion)) return false;
            DataPortion dataPortion = (DataPortion) other;
            // Intrinsics.areEqual is a null-safe equals, so two portions with null lists and the
            // same action compare equal.
            if (!Intrinsics.areEqual(this.entities, dataPortion.entities) || !Intrinsics.areEqual(this.action, dataPortion.action)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<EntityWrapper> list = this.entities;
        // Null fields hash as 0; the result is 31 times the list hash plus the action hash,
        // consistent with equals.
        int result = (null != list ? list.hashCode() : 0) * 31;
        Action action2 = this.action;
        return result + (null != action2 ? action2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DataPortion(data=" + this.entities + ", action=" + this.action + ")";
    }

    public enum Action {
        ADD,
        REPLACE,
        REMOVE
    }
}
