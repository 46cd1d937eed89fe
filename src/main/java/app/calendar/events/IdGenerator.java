/*
 * Hands out increasing int ids for each Realm model class, starting just above the largest stored
 * "generatedId", or at 1 when the class has no rows.
 */
package app.calendar.events;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class IdGenerator {

    public static final IdGenerator instance;
    /**
     * Holds one counter per model class, shared across calls; once a class has a counter, later
     * calls never query a realm for it again.
     */
    private static final HashMap<Class<?>, AtomicInteger> counters;

    private IdGenerator() {
    }

    private AtomicInteger createCounter(Realm realm, Class<? extends RealmModel> clazz) {
        Number max = realm.where(clazz).max("generatedId");
        int next;
        if (max != null) {
            next = max.intValue() + 1;
        } else {
            next = 1;
        }

        return new AtomicInteger(next);
    }

    /**
     * With a stored maximum of 41, the first call returns 42 and the next returns 43, since
     * getAndIncrement returns the value before adding one.
     */
    public final int nextId(@NotNull Realm realm, @NotNull Class<? extends RealmModel> clazz) {
        AtomicInteger counter = counters.get(clazz);
        if (counter == null) {
            counter = instance.createCounter(realm, clazz);
            counters.put(clazz, counter);
        }

        return counter.getAndIncrement();
    }

    static {
        instance = new IdGenerator();
        counters = new HashMap<>();
    }
}
