/*
 * Binds a question-asking form to an AskQuestionComponent view model. The constructor maps the
 * inflated view tree into a bindings array, using the indexes in the static tables. It passes the
 * pieces to the superclass and attaches the included addressee binding as a child. setViewModel,
 * invalidateAll and addressee changes set bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes those bits. A click on the send button reaches onItemClick with source
 * id 1, which calls submitQuestion on the view model when one is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.a0.c.b.question.AskQuestionComponent;

public class AskQuestionBinding extends ScrollFormBinding implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for the 11 binding slots passed to mapBindings; slot 1, the answer layout, holds one
    // include whose binding lands at index 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1,
        new String[]{"component_ask_question_addressee"}, new int[]{3}, new int[]{
        LayoutIds.component_ask_question_addressee});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its index in the bindings array; indexes 4 to 10 are views
    // located by id.
    sViewsWithIds.put(ViewIds.scrollable_area, 4);
    sViewsWithIds.put(ViewIds.info_wrapper, 5);
    sViewsWithIds.put(ViewIds.theme_wrapper, 6);
    sViewsWithIds.put(ViewIds.from_label, 7);
    sViewsWithIds.put(ViewIds.from, 8);
    sViewsWithIds.put(ViewIds.anonymity_switcher, 9);
    sViewsWithIds.put(ViewIds.question_body_wrapper, 10);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
  @Nullable
  private final android.widget.LinearLayout mAnswerLayout;
  @Nullable
  private final View.OnClickListener mCallback;
  /**
   * Starting at -1 sets every bit until the first executeBindings clears them. Bit 0x1 is an
   * addressee change, 0x2 a new view model and 0x4 a full invalidation.
   */
  private long mDirtyFlags = -1;

  public AskQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AskQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0, which onFieldChange routes to onChangeAddressee.
    super(bindingComponent, root, 1
        , (biz.i20.alridor.binding.AddresseeBinding) bindings[3]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        );
    // Registers the included addressee binding as a child of this one.
    setContainedBinding(this.addresseeContainer);
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mAnswerLayout = (android.widget.LinearLayout) bindings[1];
    this.mAnswerLayout.setTag(null);
    this.sendBtn.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending work exists if this binding's own flags are non-zero or the included addressee
      // binding still has pending bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (addresseeContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces any earlier bits with the full-invalidation bit, which executeBindings
      // uses to attach the click listener.
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so its views refresh in the same rebind.
    addresseeContainer.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAddressee((AddresseeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAddressee(AddresseeBinding Addressee, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; other field ids return false, so no
    // rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    AskQuestionComponent viewModel = this.mViewModel;

    switch (sourceId) {
      case 1: {

        viewModelJavaLangObjectNull = false;

        viewModel = this.mViewModel;

        // The field is re-read inside the case, so the check uses the view model current at click
        // time; with none set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.submitQuestion();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Unknown variable ids return false, so callers can tell that the id was not handled.
      if (BR.viewModel == variableId) {
        setViewModel((AskQuestionComponent) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AskQuestionComponent ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that the view model property changed, then schedules a
    // rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set during this pass survive for the next
      // one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // The listener is attached only on full invalidation. A later setViewModel sets only 0x2, so
    // the listener stays as it was; it reads mViewModel at click time.
    if ((dirtyFlags & 0x4L) != 0) {

      this.sendBtn.setOnClickListener(mCallback);
    }

    // Runs the included addressee binding's pending work after this binding's own.
    executeBindingsOn(addresseeContainer);
  }


}
