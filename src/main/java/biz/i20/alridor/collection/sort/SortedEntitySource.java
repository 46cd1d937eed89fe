/*
 * Sorting stage for streams of entity lists. The current comparator lives in a field and is also
 * published on a BehaviorSubject. sortStream re-sorts the latest input list each time that subject
 * emits. addSorter and replaceSorter change the comparator and then republish it. emitSorter hops
 * to the RxJava single scheduler before publishing, so the subject emits asynchronously. Because
 * that scheduler uses one thread, republished values keep the order of the calls. setDescending
 * only changes the flag, which takes effect the next time sort runs.
 */
package biz.i20.alridor.collection.sort;

import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.NoOpSortComparator;
import biz.i20.data.database.sort.SortComparator;
import biz.i20.data.database.sort.SortSpec;
import biz.i20.data.database.sort.WeightSortComparator;

import io.reactivex.Single;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SortedEntitySource
  implements SortingController
{
  public static final SortedEntitySource.Factory FACTORY = new SortedEntitySource.Factory(null);
  private final BehaviorSubject<SortComparator> sorterSubject;
  private boolean descending;
  private SortComparator sorter;
  
  public SortedEntitySource(SortComparator sorter, boolean descending)
  {
    this.descending = descending;
    // A null comparator becomes a no-op comparator, so sort always has one to use.
    if (sorter == null) {
      sorter = new NoOpSortComparator();
    }
    this.sorter = sorter;
    BehaviorSubject<SortComparator> subject = BehaviorSubject.create();
    this.sorterSubject = subject;
    // Seeds the BehaviorSubject, so a stream subscribed later gets a sorted list as soon as input
    // arrives instead of waiting for a sorter change.
    emitSorter();
  }
  
  // Default-argument constructor: bit 2 of the mask selects the default for descending.
  public SortedEntitySource(SortComparator sorter, boolean descending, int defaultsMask, DefaultConstructorMarker marker)
  {
    this(sorter, (defaultsMask & 2) != 0 ? false : descending);
  }
  
  /**
   * Static accessors used by the anonymous inner classes below to reach the private fields.
   */
  public static final SortComparator getSorter(SortedEntitySource source)
  {
    return source.sorter;
  }
  
  public static final BehaviorSubject getSorterSubject(SortedEntitySource source)
  {
    return source.sorterSubject;
  }
  
  // Pushes the current sorter to the subject on a background scheduler.
  private final void emitSorter()
  {
    Single trigger = Single.just(1).observeOn(io.reactivex.schedulers.Schedulers.single());
    Consumer onSuccess = new Consumer<Integer>()
    {
      @Override
      public final void accept(Integer integer)
      {
        SortedEntitySource.getSorterSubject(SortedEntitySource.this).onNext(SortedEntitySource.getSorter(SortedEntitySource.this));
      }
    };
    SortErrorLogger errorLogger = SortErrorLogger.INSTANCE;
    Object onError = errorLogger;
    // Errors from the trigger are logged through SortErrorLogger, wrapped as an RxJava Consumer.
    trigger.subscribe(onSuccess, (Consumer)(onError != null ? new FunctionConsumer(errorLogger) : onError));
  }
  
  @Override
  public Observable<List<EntityWrapper>> sortStream(Observable<List<EntityWrapper>> input)
  {
    // switchMap drops the previous input list when a new one arrives. Each sorter emission then
    // maps to a fresh sort of the current list.
    Observable<List<EntityWrapper>> sorted = input.switchMap(new Function<List<EntityWrapper>, ObservableSource<? extends List<EntityWrapper>>>()
    {
      @Override
      public ObservableSource<? extends List<EntityWrapper>> apply(final List<EntityWrapper> nonSorted)
      {
        return SortedEntitySource.getSorterSubject(SortedEntitySource.this).map(new Function<SortComparator, List<EntityWrapper>>()
        {
          @Override
          public List<EntityWrapper> apply(SortComparator it)
          {
            // The emitted comparator is ignored, and sort reads the field instead. The field is
            // always assigned before emitSorter runs.
            return SortedEntitySource.this.sort(nonSorted);
          }
        });
      }
    });
    return sorted;
  }
  
  @Override
  public void setDescending(boolean descending)
  {
    this.descending = descending;
  }
  
  @Override
  public void addSorter(SortComparator newSorter)
  {
    SortComparator last = this.sorter;
    // A no-op head is replaced outright rather than having the new sorter chained after it.
    if ((last instanceof NoOpSortComparator))
    {
      this.sorter = newSorter;
    }
    else
    {
      // Append the new sorter to the end of the existing chain.
      while (last.getSortModel() != null) {
        last = last.getSortModel();
      }
      // The new sorter is linked only if it is a SortSpec; otherwise null is set at the tail.
      last.setSortModel((SortSpec)(newSorter instanceof SortSpec ? newSorter : null));
    }
    emitSorter();
  }
  
  @Override
  public void replaceSorter(SortComparator newSorter)
  {
    this.sorter = newSorter;
    emitSorter();
  }
  
  public boolean isDescending()
  {
    return this.descending;
  }
  
  public List<EntityWrapper> sort(List<EntityWrapper> entities)
  {
    // Sorts by the configured comparator, then stably by weight. Weight is therefore the primary
    // key, and the comparator orders items of equal weight. For example, two equal-weight items
    // that the comparator puts as A then B stay A then B.
    List sorted = (List)CollectionsKt.sortedWith((Iterable)CollectionsKt.sortedWith(entities, (Comparator)this.sorter), (Comparator)new WeightSortComparator());
    if (isDescending()) {
      // Reversal covers the whole result, so the weight order is flipped too, and equal-weight
      // items come out as B then A.
      return (List)CollectionsKt.reversed(sorted);
    }
    return sorted;
  }
  
  public static final class Factory
  {
    private Factory() {}
    
    public Factory(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final SortingController create(CollectionFlowComponent collectionComponent)
    {
      // The view component's layout acts as the comparator, and a null layout falls back to no-op.
      SortComparator sorter = collectionComponent.getViewComponentObject().getLayout();
      if (sorter == null) {
        sorter = new NoOpSortComparator();
      }
      // Mask bit 2 makes descending default to false.
      return (SortingController)new SortedEntitySource(sorter, false, 2, null);
    }
  }
}
