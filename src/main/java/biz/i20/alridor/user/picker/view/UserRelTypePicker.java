/*
 * Edits a UserRelGroup: the user picks a relationship type from chips and, in multi-select mode,
 * searches for and checks users. The constructor seeds a UserSelectionModel with a copy of the
 * group's user ids and seeds the chips with the group's role, both working against one
 * UserListLoader. createView wires chip changes to RelTypeFilter and query text to NameFilter on
 * that loader, then binds the result list. It hides search and results when multiSelect is false.
 * submit writes the chosen ids back into the same group object and passes it to onSelect.
 */
package biz.i20.alridor.user.picker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.text.ViewExtensionsKt;
import app.tracking.Trackable;
import app.user.model.Role;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.filter2.NameFilter;
import biz.i20.alridor.filter2.RelTypeFilter;
import biz.i20.alridor.filter2.UserListLoader;
import biz.i20.alridor.filter.search.SearchQueryObservable;
import biz.i20.alridor.selection2.UserSelectionModel;
import biz.i20.alridor.user.rel.model.UserRelGroup;
import biz.i20.alridor.relchips.GroupedListPresenter;
import biz.i20.alridor.relchips.RelTypeChips;
import biz.i20.alridor.search2.SearchEngine;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public final class UserRelTypePicker
  implements Trackable
{
  private final boolean multiSelect;
  private final Function1<UserRelGroup, Unit> onSelect;
  private final UserSelectionModel picker;
  private final UserRelGroup relGroup;
  private final GroupedListPresenter resultVm;
  private final UserListLoader selectionStore;
  private final RelTypeChips relTypeVm;
  private final SearchQueryObservable searchVm;
  private final Trackable trackable;
  
  public UserRelTypePicker(Trackable trackable, UserRelGroup relGroup, Function1<? super UserRelGroup, Unit> onSelect, boolean multiSelect)
  {
    this.trackable = trackable;
    this.relGroup = relGroup;
    this.onSelect = (Function1<UserRelGroup, Unit>)onSelect;
    this.multiSelect = multiSelect;
    selectionStore = new UserListLoader();
    // Copying the ids into a new HashSet keeps toggles from altering the group's own set before
    // submit. The loader doubles as the model's SearchEngine.
    picker = new UserSelectionModel(new HashSet(relGroup.getUsers()), (SearchEngine)selectionStore, multiSelect);
    // The chip source starts from a one-element set holding the group's current role.
    relTypeVm = new RelTypeChips(SetsKt.setOf(relGroup.getRole()));
    // The hint is read through the application context because this class holds no activity.
    searchVm = new SearchQueryObservable(ZalveroViewsKt.getAppContext().getString(R.string.user_picker_search_view_int));
    // multiSelect also goes to the presenter, and the presenter's callback runs submit.
    resultVm = new GroupedListPresenter(trackable, picker, multiSelect, () -> {
      submit();
      return Unit.INSTANCE;
    });
  }
  
  private final void updateRelTypes(List<? extends Role> relTypes)
  {
    selectionStore.addFilter(new RelTypeFilter((List<Role>) relTypes));
  }
  
  private final void updateSearchQuery(String query)
  {
    selectionStore.addFilter(new NameFilter(query));
  }
  
  public final View createView(LayoutInflater inflater, ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.view_user_rel_type_picker, parent, false);
    Observable observable = relTypeVm.bindChips(view.findViewById(R.id.rel_types));
    // Each chip change arrives as a list of Role and becomes a RelTypeFilter on the loader.
    Disposable disposable = observable.subscribe(new FunctionConsumer(value -> {
      updateRelTypes((List<? extends Role>)value);
      return Unit.INSTANCE;
    }), new FunctionConsumer(ErrorLogger.INSTANCE));
    connect(disposable);
    // The variables are reused for the search stream. The first disposable is connected before
    // being overwritten, so both subscriptions are tracked.
    observable = searchVm.queryChanges(view.findViewById(R.id.search));
    disposable = observable.subscribe(new FunctionConsumer(value -> {
      updateSearchQuery((String)value);
      return Unit.INSTANCE;
    }), new FunctionConsumer(SearchErrorLogger.INSTANCE));
    connect(disposable);
    resultVm.bindView(view.findViewById(R.id.result));
    // With multiSelect off, the search field and result list are hidden, so users cannot be
    // searched or toggled from this view.
    ViewExtensionsKt.setVisibleOrGone(view.findViewById(R.id.search), multiSelect);
    ViewExtensionsKt.setVisibleOrGone(view.findViewById(R.id.result), multiSelect);
    return view;
  }
  
  @Override
  public Map<String, Disposable> getSubscriptions()
  {
    return trackable.getSubscriptions();
  }
  
  public final void submit()
  {
    // setUsers replaces the set on the caller's group object, so the caller sees the change even
    // before onSelect runs. The group's equality and hash change with it.
    relGroup.setUsers(picker.getSelectedIds());
    onSelect.invoke(relGroup);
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
