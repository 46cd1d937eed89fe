/*
 * Contract for a sorting stage in a stream of entity lists. sortStream wraps an input observable,
 * and the other methods set the direction and add or replace the comparator.
 */
package biz.i20.alridor.collection.sort;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.SortComparator;

import io.reactivex.Observable;

import java.util.List;

public abstract interface SortingController
{
  public abstract Observable<List<EntityWrapper>> sortStream(Observable<List<EntityWrapper>> input);
  
  public abstract void setDescending(boolean descending);
  
  public abstract void addSorter(SortComparator newSorter);
  
  public abstract void replaceSorter(SortComparator newSorter);
}
