/*
 * Binds a settings screen to a SettingsPresenter: five observables drive three switches, the
 * visibility of one switch and a language label, and switch changes are written back into those
 * observables. setViewModel, invalidateAll and onFieldChange each set a dirty bit and request a
 * rebind. executeBindings clears the bits and rereads all five observables, but replaces the
 * listeners only for a new presenter or a full rebind.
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
public class ComponentSettingsBinding extends SwitchesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the container is found by id, in slot 6. Slot 0 is the root, and slots 1 to 5, 7 and 8
    // are tagged views, which is why slot 6 is skipped when tags are cleared.
    sViewsWithIds.put(ViewIds.container, 6);
  }

  private long mDirtyFlags = -1;

  public ComponentSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ComponentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five local fields match the observables registered in executeBindings under ids 0 to 4.
    super(bindingComponent, root, 5
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and together with 0x1 it forms the 0x3 mask that reattaches
      // listeners.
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
      setViewModel((biz.i20.alridor.settings.language.SettingsPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable biz.i20.alridor.settings.language.SettingsPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x1 marks a new presenter, so the next pass attaches listeners that capture it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /** A change of one of the presenter's observables (push, events, calendar, signed in, language) rebinds. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every local field id sets the same bit 0x4, which refreshes values but lies outside 0x3, so
    // listeners stay. For example, a toggle change gives dirty 0x4, and 0x4 & 0x3 is 0.
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  /**
   * Two-way: each switch shows its toggle and writes its change back to it (push, event notifications, calendar);
   * the event notification switch shows for a signed-in user only; the language row shows the chosen language and
   * opens the picker; the guide button opens the guide.
   */
  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final biz.i20.alridor.settings.language.SettingsPresenter viewModel = mViewModel;
    // With no presenter the flags are still cleared, but views, registrations and listeners keep
    // whatever the last bind left.
    if (viewModel == null) {
      return;
    }
    // All five are registered and read on every pass, whichever bit was set.
    updateRegistration(0, viewModel.getPushNotificationsToggle());
    updateRegistration(1, viewModel.getEventNotificationsToggle());
    updateRegistration(2, viewModel.getEventToCalendarToggle());
    updateRegistration(3, viewModel.getUserAuthorized());
    updateRegistration(4, viewModel.getSelectedLanguage());
    // CompoundButtonBindingAdapter.setChecked changes a switch only when its state differs, so a
    // matching refresh doesn't fire its checked listener.
    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchPublicity, viewModel.getPushNotificationsToggle().get());
    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchNotify, viewModel.getEventNotificationsToggle().get());
    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchOther, viewModel.getEventToCalendarToggle().get());
    switchNotify.setVisibility(viewModel.getUserAuthorized().get() ? View.VISIBLE : View.GONE);
    // A null language clears the label.
    biz.i20.alridor.settings.language.Language language = viewModel.getSelectedLanguage().get();
    descriptionText.setText(language != null ? language.getReadableName() : null);
    if ((dirty & 0x3L) != 0) {
      // Each lambda captures this pass's presenter, which is why they are replaced when 0x1
      // signals a new one.
      switchPublicity.setOnCheckedChangeListener((button, checked) -> viewModel.getPushNotificationsToggle().set(checked));
      switchNotify.setOnCheckedChangeListener((button, checked) -> viewModel.getEventNotificationsToggle().set(checked));
      switchOther.setOnCheckedChangeListener((button, checked) -> viewModel.getEventToCalendarToggle().set(checked));
      container.setOnClickListener(view -> viewModel.showLanguagePicker());
      guideBtn.setOnClickListener(view -> viewModel.openZalveroGuide());
    }
  }
}
