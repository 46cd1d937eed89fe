/*
 * Binds a QrCodeItem to a row whose label is shown or hidden from an observable boolean on the
 * item. setRecord marks the record bit. executeBindings re-reads the item's observable, registers
 * it as local field 0 and passes its value to CompoundDrawableTinter.setVisibleOrGone. Later
 * changes to that observable come back through onFieldChange, which sets its own bit and triggers
 * another pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.qrcode.QrCodeItem;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class ItemMyProfileQrCodeBindingImpl extends ItemTextBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  
  static {
    // The ImageView with id qr_code lands in slot 2. Slot 0 is the root LinearLayout and slot 1 is
    // the tagged label.
    VIEWS_WITH_IDS.put(ViewIds.qr_code, 2);
  }
  
  private final LinearLayout rootLayout;
  
  /**
   * Bits are 0x1 for an observable state change, 0x2 for a replaced record and 0x4 for a full
   * invalidate.
   */
  private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private QrCodeItem record;
  
  public ItemMyProfileQrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private ItemMyProfileQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView)bindings[1], (ImageView)bindings[2]);
    this.factoryLabel.setTag(null);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 0:
        break;
    } 
    return onChangeRecordState((BooleanObservable)object, fieldId);
  }
  
  private boolean onChangeRecordState(BooleanObservable observable, int fieldId) {
    // Only a whole-object change (BR._all) marks the state dirty and returns true. Notifications
    // for any other field id return false and cause no rebind.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setRecord((QrCodeItem)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setRecord(QrCodeItem Record) {
    this.record = Record;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    ObservableBoolean factoryState = null;
    boolean factorystate = false;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    QrCodeItem record = this.record;
    // Any of the three bits refreshes both the registration and the label. For example, 0x1 from
    // the observable alone gives 0x1 & 0x7 = 1.
    if ((dirtyFlags & 0x7L) != 0L) {
      if (record != null)
        factoryState = record.getObservable(); 
      // Registering on every dirty pass moves the listener to the current record's observable.
      // With a null record this passes null, and the label gets false.
      updateRegistration(0, factoryState);
      if (factoryState != null)
        factorystate = factoryState.get(); 
    } 
    if ((dirtyFlags & 0x7L) != 0L)
      CompoundDrawableTinter.setVisibleOrGone(this.factoryLabel, factorystate); 
  }
}
