/*
 * Wires the meeting action buttons to a MeetingActionsPart. mapBindings fills five slots: three
 * views are found by id, and the neutral button and the root in slot 0 take the remaining slots.
 * The constructor marks everything dirty so that the first executeBindings pass runs. setViewModel
 * and setVariable store the part, set dirty bit 0x1 and request a rebind. executeBindings copies
 * and clears the flags under the lock, then gives each button a click listener that calls the
 * part, or clears the listeners when the part is null.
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
public class PartialMeetingActionsBindingImpl extends PartialMeetingActionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot cast in the constructor: slot 1 is the positive button, slot 2 the
    // message text and slot 3 the negative button.
    sViewsWithIds.put(ViewIds.positive_button, 1);
    sViewsWithIds.put(ViewIds.messageText, 2);
    sViewsWithIds.put(ViewIds.negative_button, 3);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1;

  public PartialMeetingActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PartialMeetingActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means rebind everything; executeBindings tests mask 0x3, so either this bit or
      // view model bit 0x1 sets up the listeners again.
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
    if (BR.viewModel == variableId) {
      setViewModel((biz.i20.alridor.component.part.MeetingActionsPart) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.component.part.MeetingActionsPart viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The part is read once into a local, so each lambda calls the part bound in this pass; a
    // later setViewModel only takes effect at the next rebind.
    biz.i20.alridor.component.part.MeetingActionsPart part = viewModel;
    // cancel and "will not go" decline the meeting, "will go" accepts it
    if ((dirtyFlags & 0x3L) != 0) {
      this.positiveButton.setOnClickListener(part == null ? null : v -> part.reject());
      this.negativeButton.setOnClickListener(part == null ? null : v -> part.accept());
      this.neutralButton.setOnClickListener(part == null ? null : v -> part.reject());
    }
  }
}
