/*
 * Lets the user choose several people by name and hands back their ids. The constructor links a
 * UserListLoader, a UserSelectionModel seeded with selectedIds, a search-query source and a
 * GroupedListPresenter whose callback runs submit. createView must run to connect the UI: each
 * query text becomes a NameFilter on the loader, and the presenter renders the result list.
 * Subscriptions and disposables go to the given Trackable, so their lifetime follows it.
 */
package biz.i20.alridor.user.picker.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.Trackable;

import biz.alridor.ids.R;
import biz.i20.alridor.filter2.NameFilter;
import biz.i20.alridor.filter2.UserListLoader;
import biz.i20.alridor.filter.search.SearchQueryObservable;
import biz.i20.alridor.selection2.UserSelectionModel;
import biz.i20.alridor.relchips.GroupedListPresenter;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserPicker
  implements Trackable
{
  private final Activity activity;
  private final UserSelectionModel picker;
  private final GroupedListPresenter resultVm;
  private final Function1<Set<Integer>, Unit> onSubmit;
  private final UserListLoader selectionStore;
  private final Trackable trackable;
  private final SearchQueryObservable searchVm;
  
  public UserPicker(Activity activity, Trackable trackable, Set<Integer> selectedIds, Function1<? super Set<Integer>, Unit> onSubmit)
  {
    this.activity = activity;
    this.trackable = trackable;
    this.onSubmit = (Function1<Set<Integer>, Unit>)onSubmit;
    selectionStore = new UserListLoader();
    // Kotlin default-arguments constructor: mask 4 leaves the third argument at its default
    picker = new UserSelectionModel(selectedIds, selectionStore, false, 4, null);
    searchVm = new SearchQueryObservable(activity.getString(R.string.user_picker_search_view_int));
    // true is passed where UserRelTypePicker passes its multiSelect flag, so this picker always
    // uses that mode. The callback delivers the current selection through submit.
    resultVm = new GroupedListPresenter(trackable, picker, true, () -> {
      submit();
      return Unit.INSTANCE;
    });
  }
  
  private final void updateSearchQuery(String query)
  {
    selectionStore.addFilter(new NameFilter(query));
  }
  
  public final View createView(LayoutInflater inflater, ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.view_picker, parent, false);
    Observable observable = searchVm.queryChanges(view.findViewById(R.id.search));
    // Each emitted query adds a NameFilter to the same loader the selection model was built with.
    // Errors on the stream are logged through Timber.
    Disposable disposable = observable.subscribe(new InvokeConsumer(value -> {
      updateSearchQuery((String)value);
      return Unit.INSTANCE;
    }), new InvokeConsumer(UserPickerErrorLogger.INSTANCE));
    // Connecting through the Trackable ties the query subscription to that Trackable's lifetime.
    connect(disposable);
    resultVm.bindView(view.findViewById(R.id.result));
    return view;
  }
  
  @Override
  public Map<String, Disposable> getSubscriptions()
  {
    // Every Trackable member forwards to the wrapped trackable, so this class keeps no
    // subscription state of its own.
    return trackable.getSubscriptions();
  }
  
  public final void submit()
  {
    // getSelectedIds is read at call time, so the callback gets the selection as it stands,
    // including toggles made in rows.
    onSubmit.invoke(picker.getSelectedIds());
  }
  
  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables()
  {
    return trackable.getDisposables();
  }
  
  @Override
  public Disposable connect(Disposable disposable)
  {
    return trackable.connect(disposable);
  }
  
  @Override
  public Disposable replaceTagged(String tag, Disposable disposable)
  {
    return trackable.replaceTagged(tag, disposable);
  }
  
  @Override
  public Disposable addDisposable(Disposable disposable)
  {
    return trackable.addDisposable(disposable);
  }
  
  @Override
  public void disposeTag(String tag)
  {
    trackable.disposeTag(tag);
  }
}
