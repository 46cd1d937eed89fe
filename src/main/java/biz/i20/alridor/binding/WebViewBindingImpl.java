/*
 * Concrete binding that shows or hides the progress bar according to the loading flag of a
 * PaymentWebItem. setModel stores the item and marks the binding dirty. executeBindings then reads
 * the item's loading ObservableBoolean, registers it as observed field 0 and passes its value on.
 * When that observable changes, onFieldChange and onChangeSettings mark the binding dirty again,
 * so the next pass reads the value again.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.PaymentWebItem;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class WebViewBindingImpl extends WebViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;
  // 1: loading state changed, 2: model changed, 4: full rebind
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Only the web view has an id entry. mapBindings finds the progress bar in slot 1 through its
    // binding tag, and the constructor clears that tag afterwards.
    sViewsWithIds.put(ViewIds.web_view, 2);
  }

  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            3,
            sIncludes,
            sViewsWithIds));
  }

  private WebViewBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // A field count of 1 reserves observed slot 0 for the loading flag.
    super(
        bindingComponent,
        root,
        1,
        (ProgressBar) bindings[1],
        (WebView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSettings((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSettings(ObservableBoolean Settings, int fieldId) {
    // Only a whole-object change (BR._all, which ObservableBoolean.set reports) marks bit 1;
    // returning true tells the framework to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((PaymentWebItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(PaymentWebItem Model) {
    this.model = Model;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    // Listeners of this binding's model property are notified before the rebind is requested.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives during binding
    // sets a fresh bit for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean settingsLoading = null;
    boolean statusLoadingSettings = false;
    PaymentWebItem model = this.model;
    // Mask 7 covers bits 1, 2 and 4, so any dirty state reads the loading flag again; the initial
    // value of -1 also passes this test.
    if ((dirtyFlags & 7L) != 0) {

      if (model != null) {
        settingsLoading = model.getLoadingState();
      }
      // With a null model the observable is null, which drops any earlier registration; the flag
      // then stays false, so false is passed for the progress bar.
      updateRegistration(0, settingsLoading);


      if (settingsLoading != null) {
        statusLoadingSettings = settingsLoading.get();
      }
    }
    if ((dirtyFlags & 7L) != 0) {

      CompoundDrawableTinter.setVisibleOrGone(this.progressBar, statusLoadingSettings);
    }
  }
}
