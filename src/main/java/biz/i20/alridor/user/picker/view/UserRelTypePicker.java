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

/**
 * Picker for one relation group: role chips and a name search filter the user list, and submit
 * writes the selection back into the group.
 */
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
  
  public UserRelTypePicker(Trackable paramTrackable, UserRelGroup paramUserRelGroup, Function1<? super UserRelGroup, Unit> paramFunction1, boolean paramBoolean)
  {
    trackable = paramTrackable;
    relGroup = paramUserRelGroup;
    onSelect = (Function1<UserRelGroup, Unit>)paramFunction1;
    multiSelect = paramBoolean;
    selectionStore = new UserListLoader();
    // The selection works on a copy of the group's ids, so unchecking users does not touch the
    // group until submit runs.
    picker = new UserSelectionModel(new HashSet(paramUserRelGroup.getUsers()), (SearchEngine)selectionStore, multiSelect);
    // The chips start with only the group's current role selected.
    relTypeVm = new RelTypeChips(SetsKt.setOf(paramUserRelGroup.getRole()));
    searchVm = new SearchQueryObservable(ZalveroViewsKt.getAppContext().getString(R.string.user_picker_search_view_int));
    // The result list's own confirm action calls submit, so it behaves the same as an outside
    // submit call.
    resultVm = new GroupedListPresenter(paramTrackable, picker, multiSelect, () -> {
      submit();
      return Unit.INSTANCE;
    });
  }
  
  private final void updateRelTypes(List<? extends Role> paramList)
  {
    selectionStore.addFilter(new RelTypeFilter((List<Role>) paramList));
  }
  
  private final void updateSearchQuery(String paramString)
  {
    selectionStore.addFilter(new NameFilter(paramString));
  }
  
  public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    View localView = paramLayoutInflater.inflate(R.layout.view_user_rel_type_picker, paramViewGroup, false);
    // Each chip or query change replaces the filter on the loader; errors are only logged, which
    // ends that subscription.
    Observable localObservable = relTypeVm.bindChips(localView.findViewById(R.id.rel_types));
    Disposable localDisposable = localObservable.subscribe(new FunctionConsumer(paramObject -> {
      updateRelTypes((List<? extends Role>)paramObject);
      return Unit.INSTANCE;
    }), new FunctionConsumer(ErrorLogger.INSTANCE));
    // Subscriptions are registered with the trackable so they are disposed together with its
    // owner.
    connect(localDisposable);
    localObservable = searchVm.queryChanges(localView.findViewById(R.id.search));
    localDisposable = localObservable.subscribe(new FunctionConsumer(paramObject -> {
      updateSearchQuery((String)paramObject);
      return Unit.INSTANCE;
    }), new FunctionConsumer(SearchErrorLogger.INSTANCE));
    connect(localDisposable);
    resultVm.bindView(localView.findViewById(R.id.result));
    // In single-select mode the search field and result list are hidden, leaving only the role
    // chips.
    ViewExtensionsKt.setVisibleOrGone(localView.findViewById(R.id.search), multiSelect);
    ViewExtensionsKt.setVisibleOrGone(localView.findViewById(R.id.result), multiSelect);
    return localView;
  }
  
  @Override
  public Map<String, Disposable> getSubscriptions()
  {
    return trackable.getSubscriptions();
  }
  
  /**
   * Changes the group passed in the constructor in place and then hands that same instance to the
   * callback.
   */
  public final void submit()
  {
    relGroup.setUsers(picker.getSelectedIds());
    onSelect.invoke(relGroup);
  }
  
  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables()
  {
    return trackable.getDisposables();
  }
  
  @Override
  public Disposable connect(Disposable paramDisposable)
  {
    return trackable.connect(paramDisposable);
  }
  
  @Override
  public Disposable replaceTagged(String paramString, Disposable paramDisposable)
  {
    return trackable.replaceTagged(paramString, paramDisposable);
  }
  
  @Override
  public Disposable addDisposable(Disposable paramDisposable)
  {
    return trackable.addDisposable(paramDisposable);
  }
  
  @Override
  public void disposeTag(String paramString)
  {
    trackable.disposeTag(paramString);
  }
}
