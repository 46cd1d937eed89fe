/*
 * Realm object wrapping one int so that lists of ints can be stored; the no-arg constructor gives
 * 0.
 */
package biz.i20.data.database.model.filter;

import io.realm.RealmObject;

public class IntValue extends RealmObject {

    private int value;

    public IntValue() {
        this(0);
    }

    public IntValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
