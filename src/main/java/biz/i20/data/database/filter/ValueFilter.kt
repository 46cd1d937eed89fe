/*
 * Filters a list of entities by one condition on a single named field, driven by settings read
 * through the Filter base. filterEntities reads key, valueType, operator and value, picks a
 * predicate builder by operator, and that builder picks a comparison by valueType and returns a
 * closure run on each entity. The comparisons reduce to a sign, so each operator only checks that
 * sign against zero. "null" keeps entities lacking the field, and any operator not matched keeps
 * entities that have it.
 */
package biz.i20.data.database.filter

import biz.i20.data.database.model.FilterSettings
import biz.i20.data.database.wrapper.EntityWrapper
import kotlin.math.abs

class ValueFilter(settings: FilterSettings?) : Filter(settings, "key") {

    /**
     * The value is cast inside the closure, so a value whose runtime type does not match valueType
     * throws ClassCastException at the first entity tested, not when the predicate is built. An
     * empty list never runs the cast. Any valueType other than "string" or "boolean", including an
     * unknown one, compares as a double.
     */
    private fun equalsPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) == 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) == 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) == 0 }
        }
    }


    /**
     * The null and exists predicates ignore valueType and value and only ask hasParam.
     */
    private fun nullPredicate(key: String): (EntityWrapper) -> Boolean = FieldMissingPredicate(key)::test
    private fun lessThanPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) < 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) < 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) < 0 }
        }
    }
    private fun lessOrEqualPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) <= 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) <= 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) <= 0 }
        }
    }
    private fun existsPredicate(key: String): (EntityWrapper) -> Boolean = FieldPresentPredicate(key)::test
    private fun notEqualPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) != 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) != 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) != 0 }
        }
    }
    private fun greaterThanPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) > 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) > 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) > 0 }
        }
    }
    private fun greaterOrEqualPredicate(key: String, valueType: String, value: Any?): (EntityWrapper) -> Boolean = when (valueType) {
        "string" -> {
            { e -> compareStrings(e.getString(key), value as String) >= 0 }
        }
        "boolean" -> {
            { e -> compareBooleans(e.getBoolean(key), value as Boolean) >= 0 }
        }
        else -> {
            { e -> compareDoubles(e.getDouble(key), value as Double) >= 0 }
        }
    }

    // Returns the sign of a - b as -1, 0 or 1
    private fun compareDoubles(a: Double, b: Double): Int {
        // For example, a=3.5 and b=1.0 give diff 2.5, and 2.5/2.5 gives 1. Swapping them gives -1.
        val diff = a - b
        // A NaN diff is not equal to 0.0, and NaN/NaN is NaN, which toInt turns into 0. Such a
        // pair therefore counts as equal.
        return if (diff == 0.0) 0 else (diff / abs(diff)).toInt()
    }
    /**
     * Compares lexicographically by UTF-16 code unit and is case-sensitive, so "B" sorts before
     * "a". The result can be any magnitude, which is fine because only its sign is checked.
     */
    private fun compareStrings(a: String, b: String) = a.compareTo(b)
    // false sorts before true
    private fun compareBooleans(a: Boolean, b: Boolean): Int = if (a == b) 0 else if (b) -1 else 1

    /**
     * Each predicate captures its key once and is exposed through a bound method reference.
     */
    private class FieldMissingPredicate(private val key: String) {
        fun test(e: EntityWrapper): Boolean = !e.hasParam(key)
    }

    private class FieldPresentPredicate(private val key: String) {
        fun test(e: EntityWrapper): Boolean = e.hasParam(key)
    }

    override fun filterEntities(entities: List<EntityWrapper>): List<EntityWrapper> {
        // All four settings are read once per call, before any entity is tested, so one predicate
        // applies to the whole list.
        val key = getString("key")
        val valueType = getString("valueType")
        val operator = getString("operator")
        val value = getValue("value")
        // Operators match exact strings. Any other text, including an empty one, falls through to
        // the exists test.
        val performFilter: (EntityWrapper) -> Boolean = when (operator) {
            "=" -> {
                equalsPredicate(key, valueType, value)
            }
            "<" -> {
                lessThanPredicate(key, valueType, value)
            }
            "<=" -> {
                lessOrEqualPredicate(key, valueType, value)
            }
            ">" -> {
                greaterThanPredicate(key, valueType, value)
            }
            ">=" -> {
                greaterOrEqualPredicate(key, valueType, value)
            }
            "!=" -> {
                notEqualPredicate(key, valueType, value)
            }
            "null" -> {
                nullPredicate(key)
            }
            else -> {
                existsPredicate(key)
            }
        }
        // filter returns a new list in the input order and leaves the input list unchanged.
        return entities.filter(performFilter)
    }


}
