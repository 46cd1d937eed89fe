/*
 * Single-method callback that receives the new value after a change; BooleanObservable uses it.
 */
package biz.i20.fire_android.observable;

public interface ChangeListener<T> {
    void onChanged(T value);
}
