/*
 * Binds the user point search screen to a UserPointSearchFragment: a title, an editable id field,
 * a points count and three clickable views. executeBindings pulls three observables from the
 * fragment and registers them as local fields 0 to 2, so their changes come back through
 * onFieldChange; it then writes their values to the views. The input field also gets a two-way
 * callback that writes typed text back into the fragment's entered id. Clicks on the history
 * button, the name text and the send icon pass through PositionClickListener objects to
 * onItemClick, which picks the fragment method by source id. Listeners are created once, in the
 * constructor, and attached only on a full refresh.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.presentation.engine.components.points.search.UserPointSearchFragment;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.observable.ObservableString;

public class UserPointSearchBinding extends EditCommentBinding implements PositionClickListener.Callback  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with ids take slots 7 to 12. Slots 0 to 6 hold the root and the views set by
    // expressions, 13 in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.component_user_point_search_qr_code, 7);
    sViewsWithIds.put(R.id.component_user_point_search_stats_container, 8);
    sViewsWithIds.put(R.id.component_user_point_search_your_number, 9);
    sViewsWithIds.put(R.id.component_user_point_search_your_networking_points, 10);
    sViewsWithIds.put(R.id.component_user_point_search_or, 11);
    sViewsWithIds.put(R.id.progress_root, 12);
  }
  // views
  private final ConstraintLayout mRoot;

  public UserPointSearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private UserPointSearchBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // Three observable fields: 0 is the current user id shown as the title, 1 is the entered id,
    // and 2 is the points count.
    super(bindingComponent, root, 3
        , (EditText) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (ImageView) bindings[7]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[12]
        );
    this.inputField.setTag(null);
    this.historyButton.setTag(null);
    this.nameText.setTag(null);
    this.pointsText.setTag(null);
    this.titleText.setTag(null);
    this.sendIcon.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // listeners
    historyClickListener = new PositionClickListener(this, 3);
    detailsClickListener = new PositionClickListener(this, 1);
    searchClickListener = new PositionClickListener(this, 2);
    // The three listeners must exist before this call, because the first pass attaches them. Their
    // ids 3, 1 and 2 are the source ids that onItemClick switches on.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-refresh bit. It is in every mask of executeBindings, and it is the only
      // bit that attaches the text watcher and the click listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Fields 0, 1 and 2 set bits 0x1, 0x2 and 0x4 respectively, and only when the change is
        // reported as BR._all.
        return onChangeViewModelTitle((ObservableString) object, fieldId);
      case 1 :
        return onChangeViewModelLabel((ObservableString) object, fieldId);
      case 2 :
        return onChangeLoadingState((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableString ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLabel(ObservableString ViewModelLabel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(ObservableInt LoadingState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((UserPointSearchFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(UserPointSearchFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new fragment causes all three observables to
      // be reread and reregistered.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleValue = null;
    ObservableString viewModelTitle = null;
    java.lang.String enteredIdValue = null;
    int pointsValue = 0;
    UserPointSearchFragment viewModel = this.viewModel;
    java.lang.String stringValueOfPoints = null;
    ObservableString viewModelEnteredId = null;
    ObservableInt points = null;

    // 0x1f covers every bit, so this block runs on any change. The inner masks pair one field bit
    // with 0x8 and 0x10. For example, a points change sets 0x4, which matches only 0x1c, so only
    // pointsText is rewritten.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getCurrentUserId();
            }
            // Registering even a null observable replaces whatever sat in field 0 before, so the
            // title of a previous fragment stops triggering rebinds.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                titleValue = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelEnteredId = viewModel.getEnteredId();
            }
            updateRegistration(1, viewModelEnteredId);
            if (viewModelEnteredId != null) {
                enteredIdValue = viewModelEnteredId.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                points = viewModel.getPoints();
            }
            updateRegistration(2, points);
            if (points != null) {
                pointsValue = points.get();
            }
            // A missing points observable leaves pointsValue at 0, so the text shows "0" rather
            // than staying empty.
            stringValueOfPoints = java.lang.String.valueOf(pointsValue);
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The adapter leaves the view alone when its text already matches. Text that came from the
        // field through mEditTextCallback is therefore not written back over itself.
        TextViewBindingAdapter.setText(this.inputField, enteredIdValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Only the after-change hook is needed: the watcher calls mEditTextCallback after each
        // edit.
        TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mEditTextCallback);
        this.historyButton.setOnClickListener(historyClickListener);
        this.nameText.setOnClickListener(detailsClickListener);
        this.sendIcon.setOnClickListener(searchClickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.pointsText, stringValueOfPoints);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
  }
  // internal fields
  // writes the edited text back into the view model's entered id
  private InverseBindingListener mEditTextCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // If the fragment or its entered id is null, the typed text is not stored anywhere.
      java.lang.String enteredText = TextViewBindingAdapter.getTextString(inputField);
      UserPointSearchFragment viewModel = UserPointSearchBinding.this.viewModel;
      if (viewModel != null) {
        ObservableString viewModelEnteredId = viewModel.getEnteredId();
        if (viewModelEnteredId != null) {
          viewModelEnteredId.set(enteredText);
        }
      }
    }
  };
  /**
   * Starts with every bit set, so the first pass takes every branch, including the one that
   * attaches the listeners.
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener historyClickListener;
  private final View.OnClickListener detailsClickListener;
  private final View.OnClickListener searchClickListener;
  // Listeners for methods
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // With no fragment set, a click does nothing. An id other than 1, 2 or 3 matches no case and
    // is ignored.
    switch(sourceId) {
      case 3: {
        UserPointSearchFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openHistory();
        }
        break;
      }
      case 1: {
        UserPointSearchFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openDetails();
        }
        break;
      }
      case 2: {
        UserPointSearchFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.search();
        }
        break;
      }
    }
  }
}
