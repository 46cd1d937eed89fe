/*
 * Selects entity wrappers either by model id or by a type string together with a subtype number. A
 * set id takes precedence and the type fields are then ignored. Without an id, both type and
 * subtype must be set, otherwise nothing matches. filter returns the matching sublist, matches
 * tests one entity, and matchesType tests a type and subtype pair on its own.
 */
package biz.i20.alridor.collection.flow;

import java.util.ArrayList;
import java.util.List;

import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class EntityFilter {
    private final String entityType;
    private final Integer id;
    private final Integer subtype;

    public EntityFilter(Integer subtype2, String entityType2, Integer id2) {
        this.subtype = subtype2;
        this.entityType = entityType2;
        this.id = id2;
    }

    /**
     * Example: id 7 keeps entities whose getModelId() is 7; with id null, type T and subtype 3 it
     * keeps those whose getType() equals T and whose getVersion() is 3.
     */
    public final List<EntityWrapper> filter(List<EntityWrapper> entities) {
        if (null != this.id) {
            List<EntityWrapper> destination = new ArrayList<>();
            for (EntityWrapper element : entities) {
                Integer num = this.id;
                BaseViewModel baseViewModel = element;
                int modelId = baseViewModel.getModelId();
                if (num != null && num.intValue() == modelId) {
                    destination.add(element);
                }
            }
            return destination;
        } else if (null == this.entityType || null == this.subtype) {
            // Kotlin's emptyList is read-only, so callers must not add to this result.
            return CollectionsKt.emptyList();
        } else {
            List<EntityWrapper> destination2 = new ArrayList<>();
            for (EntityWrapper it : entities) {
                if (Intrinsics.areEqual(this.entityType, it.getType())) {
                    Integer num2 = this.subtype;
                    int version = it.getVersion();
                    if (num2 != null && num2.intValue() == version) {
                        destination2.add(it);
                    }
                }
            }
            return destination2;
        }
    }

    /**
     * The id is not consulted, so a filter built only from an id always returns false here.
     */
    public final boolean matchesType(int subtype2, String entityType2) {
        if (null == this.entityType || null == this.subtype) {
            return false;
        }
        if (Intrinsics.areEqual(this.entityType, entityType2)) {
            Integer num = this.subtype;
            if (num != null && num.intValue() == subtype2) {
                return true;
            }
        }
        return false;
    }

    public final boolean matches(EntityWrapper e) {
        Integer num = this.id;
        if (num != null) {
            int modelId = e.getModelId();
            if (num != null && num.intValue() == modelId) {
                return true;
            }
            return false;
        }
        String str = this.entityType;
        if (null == str || null == this.subtype) {
            return false;
        }
        // This branch compares against getEntityType(), whereas filter compares against getType().
        if (Intrinsics.areEqual(str, e.getEntityType())) {
            Integer num2 = this.subtype;
            int version = e.getVersion();
            if (num2 != null && num2.intValue() == version) {
                return true;
            }
        }
        return false;
    }
}
