/*
 * Drives a searchable list screen from four ObservableBoolean fields of a SearchSynopsesFragment.
 * progressState feeds the included progress layout and emptyState the empty text, while
 * queryState, emptyState and errorState together decide which of two message rows is shown. Each
 * observable is registered under a local field id so that its changes set one dirty bit, and
 * executeBindings turns those bits and some derived bits into view updates. The search and retry
 * buttons call clearSearchText and reloadContent on the fragment. The included progress binding is
 * invalidated, polled and executed together with this one.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.SearchSynopsesFragment;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class ComponentSearchSynopsesBindingImpl extends RefreshListBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
  
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  
  static {
    // The progress layout is included under the root (index 0) and lands in slot 6, which the
    // constructor casts to PartialProgressBinding.
    INCLUDES.setIncludes(0, new String[] { "partial_progress" }, new int[] { 6 }, new int[] { LayoutIds.partial_progress });
    VIEWS_WITH_IDS.put(ViewIds.swipe_refresh_layout, 7);
    VIEWS_WITH_IDS.put(ViewIds.list, 8);
    VIEWS_WITH_IDS.put(ViewIds.search_icon, 9);
    VIEWS_WITH_IDS.put(ViewIds.search_substrate, 10);
    VIEWS_WITH_IDS.put(ViewIds.search, 11);
    VIEWS_WITH_IDS.put(ViewIds.empty_icon, 12);
    VIEWS_WITH_IDS.put(ViewIds.no_connect_message, 13);
    VIEWS_WITH_IDS.put(ViewIds.no_connect_icon, 14);
  }
  
  private final View.OnClickListener clearClickListener;
  
  /**
   * This is the contained binding for the included progress layout; invalidateAll,
   * hasPendingBindings and executeBindings each pass their work on to it as well.
   */
  private final PartialProgressBinding progressInclude;
  
  private final View.OnClickListener searchClickListener;
  
  /**
   * Bits 0x1 to 0x8 follow local fields 0 to 3 (progressState, queryState, errorState,
   * emptyState), 0x10 marks the fragment and 0x20 a full rebind. executeBindings adds derived bits
   * above 0x20, but only in its local copy.
   */
  private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private SearchSynopsesFragment viewModel;
  
  private final ConstraintLayout rootLayout;
  
  private final LinearLayout firstRow;
  
  private final LinearLayout secondRow;
  
  public ComponentSearchSynopsesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private ComponentSearchSynopsesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observables registered in executeBindings, and the eleven views are
    // handed to RefreshListBinding in its own parameter order.
    super(bindingComponent, root, 4, (ImageView)bindings[1], (ImageView)bindings[12], (TextView)bindings[3], (RecyclerView)bindings[8], (ImageView)bindings[14], (TextView)bindings[13], (Button)bindings[5], (EditText)bindings[11], (ImageView)bindings[9], (View)bindings[10], (SwipeRefreshLayout)bindings[7]);
    this.searchButton.setTag(null);
    this.emptyText.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.progressInclude = (PartialProgressBinding)bindings[6];
    // Registering the include routes its rebind requests through this binding.
    setContainedBinding(this.progressInclude);
    this.firstRow = (LinearLayout)bindings[2];
    this.firstRow.setTag(null);
    this.secondRow = (LinearLayout)bindings[4];
    this.secondRow.setTag(null);
    this.retryButton.setTag(null);
    setRootTag(root);
    // Callback id 1 goes to the search button and id 2 to the retry button; onItemClick maps 1 to
    // clearSearchText and 2 to reloadContent.
    this.clearClickListener = (View.OnClickListener)new PositionClickListener(this, 2);
    this.searchClickListener = (View.OnClickListener)new PositionClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the include also counts, so the screen reports dirty until both bindings are
    // bound.
    if (this.progressInclude.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    this.progressInclude.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the index given to updateRegistration: 0 is progressState, 1
    // queryState, 2 errorState and 3 emptyState, whatever the handler names say.
    switch (localFieldId) {
      default:
        return false;
      case 3:
        return onChangeNoConnectState((ObservableBoolean)object, fieldId);
      case 2:
        return onChangeEmptyState((ObservableBoolean)object, fieldId);
      case 1:
        return onChangeListState((ObservableBoolean)object, fieldId);
      case 0:
        break;
    } 
    return onChangeSearchState((ObservableBoolean)object, fieldId);
  }
  
  private boolean onChangeSearchState(ObservableBoolean ModelState, int fieldId) {
    // Only BR._all, which observable primitives report on any change, marks the bit; returning
    // true makes the library schedule a rebind.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeListState(ObservableBoolean ModelState, int fieldId) {
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeEmptyState(ObservableBoolean ModelState, int fieldId) {
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeNoConnectState(ObservableBoolean ModelState, int fieldId) {
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      }  
    return false;
  }
  
  @Override
  public final void onItemClick(int callbackId, View view) {
    SearchSynopsesFragment fireInteractiveViewModel;
    // Both cases drop the click when no fragment is set.
    switch (callbackId) {
      default:
        return;
      case 2:
        fireInteractiveViewModel = this.viewModel;
        if (fireInteractiveViewModel != null)
          fireInteractiveViewModel.reloadContent(); 
        return;
      case 1:
        break;
    } 
    fireInteractiveViewModel = this.viewModel;
    if (fireInteractiveViewModel != null)
      fireInteractiveViewModel.clearSearchText(); 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setComponent((SearchSynopsesFragment)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public void setComponent(SearchSynopsesFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SearchSynopsesFragment viewModel = this.viewModel;
    boolean inProgress;
    boolean queryEmpty;
    ObservableBoolean emptyState;
    boolean isEmpty;
    // 0x3F covers every real bit. When none is set, the values keep their false defaults and the
    // blocks below skip.
    if ((dirtyFlags & 0x3FL) != 0L) {
      if ((dirtyFlags & 0x31L) != 0L) {
        ObservableBoolean progressState = null;
        if (viewModel != null)
          progressState = viewModel.progressState; 
        // Registration runs even for a null field, which drops any listener left on the previous
        // fragment's observable.
        updateRegistration(0, progressState);
        inProgress = (progressState != null) ? progressState.get() : false;
      } else {
        inProgress = false;
      } 
      if ((dirtyFlags & 0x3EL) != 0L) {
        ObservableBoolean queryState = null;
        if (viewModel != null)
          queryState = viewModel.queryState; 
        updateRegistration(1, queryState);
        // queryEmpty is true when queryState is false or absent. The derived bits record that
        // choice (0x80 and 0x2000 for true, 0x40 and 0x1000 for false) so later blocks can test it
        // by mask.
        queryEmpty = !((queryState != null) ? queryState.get() : false);
        if ((dirtyFlags & 0x3EL) != 0L)
          if (queryEmpty) {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x1000L;
          }  
      } else {
        queryEmpty = false;
      } 
      if ((dirtyFlags & 0x38L) != 0L) {
        emptyState = null;
        if (viewModel != null)
          emptyState = viewModel.emptyState; 
        updateRegistration(3, emptyState);
        isEmpty = (emptyState != null) ? emptyState.get() : false;
      } else {
        emptyState = null;
        isEmpty = false;
      } 
    } else {
      emptyState = null;
      inProgress = false;
      queryEmpty = false;
      isEmpty = false;
    } 
    boolean notEmpty;
    // 0x2080 is set only when queryEmpty is true. emptyState is read again here so notEmpty can be
    // its negation; for example, emptyState false gives notEmpty true.
    if ((dirtyFlags & 0x2080L) != 0L) {
      if (viewModel != null)
        emptyState = viewModel.emptyState; 
      updateRegistration(3, emptyState);
      if (emptyState != null)
        isEmpty = emptyState.get(); 
      notEmpty = ((dirtyFlags & 0x2000L) != 0L) ? !isEmpty : false;
    } else {
      notEmpty = false;
    } 
    // The two rows are shown only without a query: the first for an empty result without error, the second for an error on a non-empty result.
    boolean emptyResult;
    if ((dirtyFlags & 0x3EL) != 0L) {
      emptyResult = queryEmpty ? isEmpty : false;
      if (!queryEmpty)
        notEmpty = false; 
      // Bits 0x200 and 0x100 record whether emptyResult is true or false, and 0x800 and 0x400 do
      // the same for notEmpty. Only the true bits (0xA00) make the error state worth reading.
      if ((dirtyFlags & 0x3EL) != 0L) {
        if (emptyResult) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        } 
        if ((dirtyFlags & 0x3EL) != 0L)
          if (notEmpty) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }  
      } 
    } else {
      notEmpty = false;
      emptyResult = false;
    } 
    boolean hasError;
    boolean noError;
    // errorState is registered and read only when one of the rows could show, and noError is taken
    // only in the emptyResult case.
    if ((dirtyFlags & 0xA00L) != 0L) {
      ObservableBoolean errorState = null;
      if (viewModel != null)
        errorState = viewModel.errorState; 
      updateRegistration(2, errorState);
      hasError = (errorState != null) ? errorState.get() : false;
      noError = ((dirtyFlags & 0x200L) != 0L) ? !hasError : false;
    } else {
      hasError = false;
      noError = false;
    } 
    // Worked case: queryState false, emptyState true and errorState false give emptyResult true,
    // noError true and hasError false, so the first row shows and the second is gone. With
    // emptyState false and errorState true, only the second row shows.
    if ((dirtyFlags & 0x3EL) != 0L) {
      if (!emptyResult)
        noError = false; 
      if (!notEmpty)
        hasError = false; 
    } else {
      hasError = false;
      noError = false;
    } 
    // 0x20 is set only by invalidateAll, so the listeners are attached on the first rebind and not
    // on later field changes.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.searchButton.setOnClickListener(this.searchClickListener);
      this.retryButton.setOnClickListener(this.clearClickListener);
    } 
    if ((dirtyFlags & 0x38L) != 0L)
      CompoundDrawableTinter.setVisibleOrGone(this.emptyText, isEmpty); 
    // setFlag passes the progress value to the include, and the include's own bindings are run by
    // executeBindingsOn below.
    if ((dirtyFlags & 0x31L) != 0L)
      this.progressInclude.setFlag(inProgress); 
    if ((dirtyFlags & 0x3EL) != 0L) {
      CompoundDrawableTinter.setVisibleOrGone(this.firstRow, noError);
      CompoundDrawableTinter.setVisibleOrGone(this.secondRow, hasError);
    } 
    // This runs the include's pending bindings in the same pass, so the progress flag set above
    // takes effect now.
    ViewDataBinding.executeBindingsOn(this.progressInclude);
  }
}
