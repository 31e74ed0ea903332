// Stand-in for io.realm.RealmQuery (realm-android-library): conditions over the stored objects' real field values.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class RealmQuery<E> {

    interface Condition {
        boolean test(Object obj);
    }

    /** Conditions joined by and(), split by or() into alternatives; and binds tighter than or. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Group copy() {
            Group g = new Group(negated);
            g.alternatives.clear();
            for (List<Condition> a : alternatives) g.alternatives.add(new ArrayList<>(a));
            return g;
        }

        @Override
        public boolean test(Object obj) {
            boolean any = false;
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition c : all) {
                    if (!c.test(obj)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    any = true;
                    break;
                }
            }
            return negated != any;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean pendingNot;
    /** sort and distinct steps, applied in the order they were given, after the conditions. */
    private final List<Step> steps = new ArrayList<>();

    interface Step {
        List<Object> apply(List<Object> objects);
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group(false));
    }

    /** A copy of a finished query with one more step, for RealmResults.sort. */
    RealmQuery<E> withStep(Step step) {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz);
        q.groups.clear();
        q.groups.push(root().copy());
        q.steps.addAll(steps);
        q.steps.add(step);
        return q;
    }

    private Group root() {
        return groups.peekLast();
    }

    private RealmQuery<E> add(Condition condition) {
        final boolean negate = pendingNot;
        pendingNot = false;
        Condition c = negate ? obj -> !condition.test(obj) : condition;
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(c);
        return this;
    }

    private Object value(Object obj, String fieldName) {
        return ModelFields.path(obj, fieldName);
    }

    /**
     * Checks only that each dotted part names a declared field, and accepts any value type. Realm
     * rejects a condition whose value type doesn't fit the field with IllegalArgumentException.
     * Here, equalTo with a String on an int field compares by toString instead of throwing.
     */
    private void checkField(String fieldName) {
        Class<?> c = clazz;
        String[] parts = fieldName.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            java.lang.reflect.Field f = ModelFields.requireField(c, parts[i]);
            c = f.getType();
        }
    }

    // --- grouping ---

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(pendingNot));
        pendingNot = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup()");
        }
        Group g = groups.pop();
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(g);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Negates the next condition or group. */
    public RealmQuery<E> not() {
        pendingNot = true;
        return this;
    }

    // --- conditions ---

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        checkField(fieldName);
        return add(obj -> {
            Object v = value(obj, fieldName);
            if (v == null || value == null) return v == value;
            return casing == Case.INSENSITIVE ? v.toString().equalsIgnoreCase(value) : v.toString().equals(value);
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    private RealmQuery<E> equalToValue(String fieldName, Object value) {
        checkField(fieldName);
        return add(obj -> same(value(obj, fieldName), value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values);
    }

    /** No values (null or empty) match nothing. */
    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        checkField(fieldName);
        final List<Object> list = values == null ? new ArrayList<>() : Arrays.asList(values);
        return add(obj -> {
            Object v = value(obj, fieldName);
            for (Object candidate : list) {
                if (same(v, candidate)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (long) from, (long) to);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        checkField(fieldName);
        return add(obj -> {
            Object v = value(obj, fieldName);
            return v instanceof Number && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return greaterThanOrEqualTo(fieldName, (long) value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        checkField(fieldName);
        return add(obj -> {
            Object v = value(obj, fieldName);
            return v instanceof Number && ((Number) v).longValue() >= value;
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        checkField(fieldName);
        return add(obj -> {
            String v = stringOf(value(obj, fieldName), casing);
            return v != null && value != null && v.startsWith(fold(value, casing));
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        checkField(fieldName);
        return add(obj -> {
            String v = stringOf(value(obj, fieldName), casing);
            return v != null && value != null && v.contains(fold(value, casing));
        });
    }

    /** An empty string or an empty list; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        checkField(fieldName);
        return add(obj -> isEmptyValue(value(obj, fieldName)));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        checkField(fieldName);
        return add(obj -> {
            Object v = value(obj, fieldName);
            return v != null && !isEmptyValue(v);
        });
    }

    private static boolean isEmptyValue(Object v) {
        if (v instanceof String) return ((String) v).isEmpty();
        if (v instanceof Collection) return ((Collection<?>) v).isEmpty();
        return false;
    }

    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private static String stringOf(Object v, Case casing) {
        return v == null ? null : fold(v.toString(), casing);
    }

    /** Numbers compare by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    // --- sort and distinct ---

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        for (String f : fieldNames) checkField(f);
        steps.add(sortStep(fieldNames, sortOrders));
        return this;
    }

    static Step sortStep(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        return objects -> {
            Comparator<Object> comparator = null;
            for (int i = 0; i < fieldNames.length; i++) {
                final String field = fieldNames[i];
                Comparator<Object> c = (a, b) -> compareValues(ModelFields.path(a, field), ModelFields.path(b, field));
                if (sortOrders[i] == Sort.DESCENDING) c = c.reversed();
                comparator = comparator == null ? c : comparator.thenComparing(c);
            }
            List<Object> sorted = new ArrayList<>(objects);
            if (comparator != null) sorted.sort(comparator);
            return sorted;
        };
    }

    /** Nulls first, then by natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        checkField(fieldName);
        steps.add(objects -> {
            Set<Object> seen = new HashSet<>();
            List<Object> kept = new ArrayList<>();
            for (Object o : objects) {
                Object v = ModelFields.path(o, fieldName);
                if (v instanceof Number && !(v instanceof Double || v instanceof Float)) v = ((Number) v).longValue();
                if (seen.add(v)) kept.add(o);
            }
            return kept;
        });
        return this;
    }

    // --- results ---

    /** The stored objects that match, after the sort and distinct steps. */
    List<Object> evaluate() {
        realm.checkIfValid();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Group root = root();
        List<Object> matched = new ArrayList<>();
        for (Object o : realm.store.snapshot(clazz)) {
            if (root.test(o)) matched.add(o);
        }
        for (Step step : steps) {
            matched = step.apply(matched);
        }
        return matched;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> all = evaluate();
        return all.isEmpty() ? null : (E) all.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Class<E> getTypeQueried() {
        return clazz;
    }
}
