/*
 * Callback that receives the new value after an observable changes.
 */
package biz.i20.alridor.observable;

public interface ValueListener<T> {
    void onChanged(T t);
}
