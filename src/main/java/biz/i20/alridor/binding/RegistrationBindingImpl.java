/*
 * Builds the registration screen binding from an inflated layout and tracks one variable, an
 * ExternalAuthFragment model. mapBindings fills a seven-slot array whose entries become the
 * superclass's divider, message, button and three text views. The constructor tags the root and
 * schedules a first pass. setModel stores the model in the inherited field and sets a dirty bit,
 * while executeBindings only resets mDirtyFlags to zero and writes nothing to the views.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
public class RegistrationBindingImpl extends RegistrationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four views are found by id; slot 3 (the MaterialButton), slot 6 and the root slot 0 are not
    // listed, and their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.divider, 1);
    sViewsWithIds.put(ViewIds.message, 2);
    sViewsWithIds.put(ViewIds.textView3, 4);
    sViewsWithIds.put(ViewIds.textView2, 5);
  }

  private long mDirtyFlags = -1;

  public RegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns 0x2 rather than OR-ing it in, so an earlier 0x1 from setModel is dropped; either
    // value keeps hasPendingBindings true.
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Other ids return false; the cast throws ClassCastException for a non-null value of another
    // type.
    if (BR.model == variableId) {
      setModel((biz.i20.alridor.presentation.ui.component.auth.external.ui.ExternalAuthFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable biz.i20.alridor.presentation.ui.component.auth.external.ui.ExternalAuthFragment model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
