/*
 * Binds an editable row to a TextInputItem; the row has a title text view in slot 1 and a
 * RemovableListenersEditText in slot 2. setVariable stores the item and invalidates everything.
 * executeBindings then shows the item's title and installs a text watcher that writes every edit
 * back into the item's text observable. It also copies the observable's value into the field when
 * the two differ. No field is observed, so changes made to the observable elsewhere reach the
 * field only on the next bind.
 */
package biz.i20.alridor.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import biz.alridor.ids.BR;
public class ProfileEditTextBinding extends RemovableEditTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public ProfileEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProfileEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (biz.i20.alridor.base.util.widget.RemovableListenersEditText) bindings[2]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** The item (TextInputItem): its title labels the field, its text follows the field both ways. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item != variableId) return false;
    // A null item is stored and makes executeBindings return early; a value of another type fails
    // the cast.
    model = (biz.i20.alridor.profile.edit.TextInputItem) variable;
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    biz.i20.alridor.profile.edit.TextInputItem item;
    synchronized (this) {
      mDirtyFlags = 0;
      // The item is read under the same lock as the flag reset, so this pass works on a single
      // item.
      item = model;
    }
    if (item == null) return;
    textView.setText(item.getTitle());
    // TextViewBindingAdapter.setTextWatcher replaces the watcher it installed earlier on this
    // view, so repeated binds do not stack watchers. Only the after-changed callback is supplied.
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null,
        changed -> item.getTextObservable().set(changed.toString()), null);
    String text = item.getTextObservable().get();
    // The text is set only when it differs (TextUtils.equals treats two nulls as equal), so a
    // field that already shows the item's text keeps its cursor.
    if (!android.text.TextUtils.equals(inputField.getText(), text)) inputField.setText(text);
  }
}
