/*
 * Endless iterator: when the current iterator runs out, it gets a fresh one from the factory and
 * continues, so the sequence repeats.
 */
package biz.i20.fire_android.ui;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CyclingIterator<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {

    private final Function0<Iterator<T>> iteratorFactory;
    private Iterator<? extends T> currentIterator;

    public CyclingIterator(Function0<? extends Iterator<? extends T>> iteratorFactory) {
        Intrinsics.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        //noinspection unchecked
        this.iteratorFactory = (Function0<Iterator<T>>) iteratorFactory;
        currentIterator = iteratorFactory.invoke();
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public T next() {
        // The factory is called again only on exhaustion; if it returns an empty iterator, the
        // next() below fails, with NoSuchElementException for standard iterators.
        if (!currentIterator.hasNext()) {
            currentIterator = iteratorFactory.invoke();
        }
        T nextValue = currentIterator.next();
        return nextValue;
    }

    @Override
    public void remove() {
        // Removes from whichever iterator is current, which after a refresh is the new one.
        currentIterator.remove();
    }
}
