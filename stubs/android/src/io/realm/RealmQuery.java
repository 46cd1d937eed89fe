/*
 * Part of the in-memory stand-in for Realm (see Realm.java). Conditions are joined with AND unless
 * or() stands between them (AND binds tighter); not() negates the next condition or group. A field
 * name may be a dotted path through links and lists ("regions.viewComponents.type"): the condition
 * holds when any object reached by the path meets it. The rows are read when the query runs.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are kept as predicates and run only when findAll, findFirst, count or max reads the
 * rows, whereas Realm resolves each field and builds its query as each condition is added.
 */
public class RealmQuery<E> {

    /** Conditions as alternatives (or) of conjunctions (and). */
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> branches = new ArrayList<>();

        Group() {
            branches.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object row) {
            for (List<Predicate<Object>> branch : branches) {
                if (branch.stream().allMatch(p -> p.test(row))) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Supplier<? extends List<?>> rows;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;

    RealmQuery(Supplier<? extends List<?>> rows) {
        this.rows = rows;
        groups.push(new Group());
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> anyValue(String fieldName, Predicate<Object> test) {
        return add(row -> values(row, fieldName).stream().anyMatch(test));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return anyValue(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return anyValue(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return anyValue(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return anyValue(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return anyValue(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return anyValue(fieldName, v -> values != null && Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return anyValue(fieldName, v -> values != null && Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return anyValue(fieldName, v -> values != null && Arrays.stream(values).anyMatch(x -> same(v, x)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return anyValue(fieldName, v -> v == null);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return anyValue(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return anyValue(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        groups.pop();
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        Group all = groups.getLast();
        List<E> result = new ArrayList<>();
        for (Object row : rows.get()) {
            if (all.test(row)) {
                result.add((E) row);
            }
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matches().size();
    }

    /** The largest value of a number field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : matches()) {
            for (Object value : values(row, fieldName)) {
                if (value instanceof Number && (max == null || compare(value, max) > 0)) {
                    max = (Number) value;
                }
            }
        }
        if (max instanceof Double || max instanceof Float) {
            return max.doubleValue();
        }
        return max == null ? null : max.longValue();
    }

    /** The values that a dotted path reaches from the row, through links and lists. */
    static List<Object> values(Object row, String path) {
        List<Object> current = new ArrayList<>();
        current.add(row);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null) {
                    continue;
                }
                Object value = field(object, name);
                if (value instanceof RealmList) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object field(Object object, String name) {
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).get(name);
        }
        // Field names are checked only here, against each row that is read, so an unknown name
        // goes unnoticed when there are no rows to read; Realm rejects it with an
        // IllegalArgumentException as soon as the condition is added.
        Field field = ModelFields.of(object.getClass()).field(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
        }
        return ModelFields.get(object, field);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    static int compare(Object a, Object b) {
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        Number x = (Number) a;
        Number y = (Number) b;
        boolean floating = x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float;
        return floating ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
    }
}
