/*
 * Orders entities by one named parameter, using string, boolean or numeric comparison according to
 * that parameter's type. The type is looked up on the first compare call that finds the parameter
 * on either entity. It is then cached in attributeType for the life of the comparator. One
 * instance therefore assumes that every entity it sees carries the parameter with the same type.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ParamWrapper;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FieldSortComparator implements Comparator<EntityWrapper> {
    /**
     * Null until a compare call finds the parameter, and never recomputed once set.
     */
    private ParamWrapper.ParamType attributeType;

    private final String fieldName;

    public FieldSortComparator(String paramName) {
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        this.fieldName = paramName;
    }

    private int compareString(String param, EntityWrapper lhs, EntityWrapper rhs) {
        String s1 = lhs.getString(param);
        String s2 = rhs.getString(param);
        // The true flag makes this case-insensitive, so "apple" and "Apple" compare equal.
        return StringsKt.compareTo(s1, s2, true);
    }

    private int compareBoolean(String param, EntityWrapper lhs, EntityWrapper rhs) {
        boolean b1 = ParamsViewModel.getBoolean$default(lhs, param, false, 2, null);
        boolean b2 = ParamsViewModel.getBoolean$default(rhs, param, false, 2, null);
        // true sorts before false: b1 = true and b2 = false give -1.
        return b1 == b2 ? 0 : b1 ? -1 : 1;
    }

    private int compareNumber(String param, EntityWrapper lhs, EntityWrapper rhs) {
        double d1 = lhs.getDouble(param);
        double d2 = rhs.getDouble(param);
        // Double.compare puts NaN after every other value and -0.0 before 0.0.
        return Double.compare(d1, d2);
    }

    private ParamWrapper.ParamType resolveType(EntityWrapper lhs, EntityWrapper rhs) {
        if (this.attributeType == null) {
            ParamWrapper param = lhs.findParam(this.fieldName);
            if (param == null) {
                param = rhs.findParam(this.fieldName);
            }
            // If neither entity has the parameter, the type stays null and the lookup is retried
            // on the next call.
            this.attributeType = param != null ? param.getType() : null;
        }
        return this.attributeType;
    }

    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        ParamWrapper.ParamType type = resolveType(lhs, rhs);
        if (type != null) {
            return switch (type) {
                case BOOLEAN -> compareBoolean(fieldName, lhs, rhs);
                case STRING -> compareString(fieldName, lhs, rhs);
                case NUMBER -> compareNumber(fieldName, lhs, rhs);
                // Parameter types other than these three make every pair equal.
                default -> 0;
            };
        } else {
            // With no known type, the pair is reported as equal.
            return 0;
        }
    }

    public String toString() {
        return "Сортировать по " + this.fieldName;
    }
}
