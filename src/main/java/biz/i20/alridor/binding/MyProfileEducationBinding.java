/*
 * Binds one education entry of a profile form: a numbered heading, a remove text and three
 * included text-field rows for institution, admission year and graduation year. Each included row
 * gets a fixed title and a click listener. It also gets the current value as its subtitle and an
 * error state as its checked flag. setItem and ten observed sources, the item's states plus the
 * three included bindings, OR bits into dirtyFlags. executeBindings consumes those bits,
 * re-registers the observables it reads, updates the views and then runs the included bindings.
 * Clicks on the four targets return through PositionClickListener ids 1 to 4 to onItemClick, which
 * calls the matching item method.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.EducationItem;
import biz.i20.alridor.profile.edit.StringObservable;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyProfileEducationBinding extends ThreeIncludeBinding implements PositionClickListener.Callback {

  /**
   * Sized for the six binding slots; the static block declares slots 3, 4 and 5 inside the root
   * (slot 0) as includes of partial_my_profile_text_field.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
  private static final SparseIntArray viewsWithIds = null;

  static {
    String[] includeLayouts = new String[]{"partial_my_profile_text_field", "partial_my_profile_text_field", "partial_my_profile_text_field"};
    int[] includeIds = new int[]{3, 4, 5};
    int[] layoutIds = new int[]{LayoutIds.partial_my_profile_text_field, LayoutIds.partial_my_profile_text_field, LayoutIds.partial_my_profile_text_field};
    includes.setIncludes(0, includeLayouts, includeIds, layoutIds);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * The field numbers do not match the source ids: callback1 uses id 2, callback2 id 1, callback3
   * id 3 and callback4 id 4, and onItemClick switches on the id.
   */
  private final View.OnClickListener callback3;
  private final View.OnClickListener callback2;
  private final View.OnClickListener callback4;
  private final View.OnClickListener callback1;
  // runtime
  private long dirtyFlags = -1L;

  /**
   * Resolves six views by tag (0 the root, 1 and 2 the text views, 3 to 5 the included rows) and
   * hands the array to the private constructor.
   */
  public MyProfileEducationBinding(DataBindingComponent bindingComponent, View root) {
    this(
          bindingComponent,
          root,
          mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private MyProfileEducationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 10 matches the local field ids 0 to 9 handled in onFieldChange; the included rows take ids
    // 4, 5 and 9.
    super(
        bindingComponent,
        root,
        10,
        (TextView) bindings[1],
        (SwitchItemBinding) bindings[3],
        (TextView) bindings[2],
        (SwitchItemBinding) bindings[4],
        (SwitchItemBinding) bindings[5]);
    this.textFirst.setTag(null);
    // Each included binding is attached to this one, so rebind requests from the included row are
    // routed through this binding.
    setContainedBinding(this.includeFirst);

    this.rootLayout =
        (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textSecond.setTag(null);
    setContainedBinding(this.includeSecond);
    setContainedBinding(this.includeThird);

    setRootTag(root);
    // listeners
    callback3 = new PositionClickListener(this, 3);
    callback2 = new PositionClickListener(this, 1);
    callback4 = new PositionClickListener(this, 4);
    callback1 = new PositionClickListener(this, 2);
    // Sets the invalidate-all bit and invalidates the included rows before the first rebind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending work in any included row also counts, so the entry reports a pending rebind until
      // every part is bound.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includeFirst.hasPendingBindings()) {
      return true;
    }
    if (includeSecond.hasPendingBindings()) {
      return true;
    }
    if (includeThird.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x800 is the invalidate-all bit: it appears in every mask at the top of executeBindings
      // and is the only bit that gates the one-time wiring of titles and listeners. 0x400 comes
      // from setItem, and bits 0x1 to 0x200 come from onFieldChange.
      dirtyFlags = 0x800L;
    }
    // The included rows keep their own dirty bits, so each one must be invalidated as well.
    includeFirst.invalidateAll();
    includeSecond.invalidateAll();
    includeThird.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id n sets bit 1 << n; for example, id 6 (institution title) sets 0x40 and id 9
    // (third row) sets 0x200. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeOverallItems(
            (ObservableInt) object, fieldId);
      case 1 :
        return onChangeInstitutionWrong(
            (BooleanObservable) object, fieldId);
      case 2 :
        return onChangeYearOfAdmissionWrong(
            (BooleanObservable) object, fieldId);
      case 3 :
        return onChangeYearOfGraduationWrong(
            (BooleanObservable) object, fieldId);
      case 4 :
        return onChangeFirstSwitch(
            (SwitchItemBinding) object, fieldId);
      case 5 :
        return onChangeSecondSwitch(
            (SwitchItemBinding) object, fieldId);
      case 6 :
        return onChangeInstitutionTitle(
            (StringObservable) object, fieldId);
      case 7 :
        return onChangeYearOfGraduation(
            (StringObservable) object, fieldId);
      case 8 :
        return onChangeYearOfAdmission(
            (StringObservable) object, fieldId);
      case 9 :
        return onChangeThirdSwitch(
            (SwitchItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOverallItems(ObservableInt observable, int fieldId) {
    // Bit 0x1 recomputes the remove-text visibility, which depends on the item count.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeInstitutionWrong(BooleanObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeYearOfAdmissionWrong(BooleanObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeYearOfGraduationWrong(BooleanObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstSwitch(SwitchItemBinding binding, int fieldId) {
    // Bit 0x10, like 0x20 and 0x200 for the other rows, lies outside mask 0xdcf and so changes
    // none of this binding's own values; the included row is still rebound by executeBindingsOn.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondSwitch(SwitchItemBinding binding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x20;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeInstitutionTitle(StringObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x40;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeYearOfGraduation(StringObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x80;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeYearOfAdmission(StringObservable observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x100;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdSwitch(SwitchItemBinding binding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x200;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    EducationItem viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      switch(sourceId) {
        case 3: {

          viewModel.pickAdmissionYear();
          break;
        }
        // Id 1 comes from the remove text, textSecond.
        case 1: {
          // viewModel::onRemoveClick
          Function1<EducationItem, Unit> viewModelOnRemoveClickJavaLangObjectNull = null;

          viewModelOnRemoveClickJavaLangObjectNull = viewModel.getOnRemoveClick();

          boolean viewModelOnRemoveClickJavaLangObjectNull1 = false;
          viewModelOnRemoveClickJavaLangObjectNull1 = (viewModelOnRemoveClickJavaLangObjectNull) != (null);
          if (viewModelOnRemoveClickJavaLangObjectNull1) {

            viewModelOnRemoveClickJavaLangObjectNull.invoke(viewModel);
          }
          break;
        }
        case 4: {

          viewModel.pickGraduationYear();
          break;
        }
        // Id 2 comes from the institution row, includeFirst.
        case 2: {
          // viewModel::onInstitutionTitleTextClick
          Function1<EducationItem, Unit> viewModelOnInstitutionTitleTextClickJavaLangObjectNull = null;

          viewModelOnInstitutionTitleTextClickJavaLangObjectNull = viewModel.getOnInstitutionClick();

          boolean viewModelOnInstitutionTitleTextClickJavaLangObjectNull1 = false;
          viewModelOnInstitutionTitleTextClickJavaLangObjectNull1 = (viewModelOnInstitutionTitleTextClickJavaLangObjectNull) != (null);
          if (viewModelOnInstitutionTitleTextClickJavaLangObjectNull1) {

            viewModelOnInstitutionTitleTextClickJavaLangObjectNull.invoke(viewModel);
          }
          break;
        }
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.item == variableId) {
      setItem((EducationItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x400, which every mask at the top of executeBindings covers, so the whole entry is
   * recomputed for the new item; the rebind is scheduled, not run here.
   */
  public void setItem(EducationItem Item) {
    this.mViewModel = Item;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshots and clears the bits under the lock, so changes that arrive during binding set new
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EducationItem viewModel = mViewModel;
    // visibility of the removal text
    boolean viewModelGet = true;
    boolean viewModelInstitutionWrongGetValue;
    boolean viewModelYearOfAdmissionWrongGetValue;
    boolean notMultipleItems;
    boolean viewModelYearOfGraduationWrongGetValue;
    String mViewModelGetResourcesGet11;
    String viewModelInstitutionTitleGetValue;
    String viewModelYearOfGraduationGetValue;
    String viewModelYearOfAdmissionGetValue;

    // 0xdcf covers every source bit except the three included rows (0x10, 0x20, 0x200), whose
    // changes need no value recomputed here.
    if ((dirtyFlags & 0xdcfL) != 0L) {
      if ((dirtyFlags & 0xc02L) != 0L) {
        ObservableBoolean viewModelInstitutionWrong = viewModel != null ? viewModel.getInstitutionWrongState() : null;
        updateRegistration(1, viewModelInstitutionWrong);
        viewModelInstitutionWrongGetValue = viewModelInstitutionWrong != null ? viewModelInstitutionWrong.get() : false;
      } else {
        viewModelInstitutionWrongGetValue = false;
      }
      if ((dirtyFlags & 0xc04L) != 0L) {
        ObservableBoolean viewModelYearOfAdmissionWrong = viewModel != null ? viewModel.getYearOfAdmissionWrongState() : null;
        updateRegistration(2, viewModelYearOfAdmissionWrong);
        viewModelYearOfAdmissionWrongGetValue = viewModelYearOfAdmissionWrong != null ? viewModelYearOfAdmissionWrong.get() : false;
      } else {
        viewModelYearOfAdmissionWrongGetValue = false;
      }
      long multipleItemsFlags = dirtyFlags & 0xc01L;
      if (multipleItemsFlags != 0L) {
        // The required flag (a required list keeps its last row) is read without any observable registration, so it is refreshed
        // only when the item is set or the binding is invalidated.
        notMultipleItems = !(viewModel != null ? viewModel.isFlagged() : false);
        if (multipleItemsFlags != 0L) {
          // The derived bit goes on the local copy only: 0x1000 when the item is flagged, which
          // makes the count be read below, and 0x2000 when it is not.
          dirtyFlags |= notMultipleItems ? 0x2000L : 0x1000L;
        }
      } else {
        notMultipleItems = false;
      }
      if ((dirtyFlags & 0xc08L) != 0L) {
        ObservableBoolean viewModelYearOfGraduationWrong = viewModel != null ? viewModel.getYearOfGraduationWrongState() : null;
        updateRegistration(3, viewModelYearOfGraduationWrong);
        viewModelYearOfGraduationWrongGetValue = viewModelYearOfGraduationWrong != null ? viewModelYearOfGraduationWrong.get() : false;
      } else {
        viewModelYearOfGraduationWrongGetValue = false;
      }
      if ((dirtyFlags & 0xc00L) != 0L) {
        // The order is not observed, so the heading changes only on setItem or full invalidation.
        // Example: order 2 is passed as the format argument of the education title string; without
        // an item, 0 is used.
        int viewModel1 = viewModel != null ? viewModel.getOrder() : 0;
        mViewModelGetResourcesGet11 = this.textFirst.getResources()
            .getString(StringIds.component_my_profile_user_education_title, Integer.valueOf(viewModel1));
      } else {
        mViewModelGetResourcesGet11 = null;
      }
      if ((dirtyFlags & 0xc40L) != 0L) {
        // Each value here pairs its own bit with 0x400 and 0x800; a missing item or observable
        // yields a null subtitle.
        ObservableString viewModelInstitutionTitle = viewModel != null ? viewModel.getCurrentInstitutionTitleState() : null;
        updateRegistration(6, viewModelInstitutionTitle);
        viewModelInstitutionTitleGetValue = viewModelInstitutionTitle != null ? viewModelInstitutionTitle.get() : null;
      } else {
        viewModelInstitutionTitleGetValue = null;
      }
      if ((dirtyFlags & 0xc80L) != 0L) {
        ObservableString viewModelYearOfGraduation = viewModel != null ? viewModel.getYearOfGraduationState() : null;
        updateRegistration(7, viewModelYearOfGraduation);
        viewModelYearOfGraduationGetValue = viewModelYearOfGraduation != null ? viewModelYearOfGraduation.get() : null;
      } else {
        viewModelYearOfGraduationGetValue = null;
      }
      if ((dirtyFlags & 0xd00L) != 0L) {
        ObservableString viewModelYearOfAdmission = viewModel != null ? viewModel.getYearOfAdmissionState() : null;
        updateRegistration(8, viewModelYearOfAdmission);
        viewModelYearOfAdmissionGetValue = viewModelYearOfAdmission != null ? viewModelYearOfAdmission.get() : null;
      } else {
        viewModelYearOfAdmissionGetValue = null;
      }
    } else {
      mViewModelGetResourcesGet11 = null;
      viewModelInstitutionTitleGetValue = null;
      viewModelInstitutionWrongGetValue = false;
      viewModelYearOfAdmissionWrongGetValue = false;
      notMultipleItems = false;
      viewModelYearOfGraduationWrongGetValue = false;
      viewModelYearOfAdmissionGetValue = null;
      viewModelYearOfGraduationGetValue = null;
    }
    boolean severalItems;
    // Only flagged items read and observe the count. Example: a count of 1 gives false, and a
    // count of 2 gives true.
    if ((dirtyFlags & 0x1000L) != 0L) {
      ObservableInt viewModelOverallItems = viewModel != null ? viewModel.getOOverallItemsCount() : null;
      updateRegistration(0, viewModelOverallItems);
      severalItems = (viewModelOverallItems != null ? viewModelOverallItems.get() : 0) > 1;
    } else {
      severalItems = false;
    }
    long removeVisibilityFlags = dirtyFlags & 0xc01L;
    // Example: an unflagged item keeps the initial true, so the remove text is shown. A flagged
    // item with a count of 1 hides it, and with a count of 2 shows it. The view update below is
    // gated by the same mask.
    if (removeVisibilityFlags != 0L) {
      if (!notMultipleItems) {
        viewModelGet = severalItems;
      }
    } else {
      viewModelGet = false;
    }

    if ((dirtyFlags & 0xc00L) != 0L) {
      TextViewBindingAdapter.setText(this.textFirst, mViewModelGetResourcesGet11);
    }
    // This wiring is done only on full invalidation. It sets click listeners for the three rows
    // and the remove text and loads their titles from string resources. It also sets the close
    // icon as textSecond's end drawable with tint 0.
    if ((dirtyFlags & 0x800L) != 0L) {
      includeFirst.setClickListener(callback1);
      includeFirst.setTitle(getRoot().getResources().getString(StringIds.component_my_profile_user_education_faculty));
      this.textSecond.setOnClickListener(callback2);
      ViewStyles.ViewDecorator.setEndDrawableTint(this.textSecond, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textSecond.getContext(), DrawableIds.ic_dialog_close), 0);
      includeSecond.setClickListener(callback3);
      includeSecond.setTitle(getRoot().getResources().getString(StringIds.component_my_profile_user_education_year_admission));
      includeThird.setClickListener(callback4);
      includeThird.setTitle(getRoot().getResources().getString(StringIds.component_my_profile_user_education_year_graduation));
    }
    if ((dirtyFlags & 0xc40L) != 0L) {
      includeFirst.setSubtitle(viewModelInstitutionTitleGetValue);
    }
    if ((dirtyFlags & 0xc02L) != 0L) {
      includeFirst.setChecked(viewModelInstitutionWrongGetValue);
    }
    if (removeVisibilityFlags != 0L) {
      CompoundDrawableTinter.setVisibleOrGone(this.textSecond, viewModelGet);
    }
    if ((dirtyFlags & 0xd00L) != 0L) {
      includeSecond.setSubtitle(viewModelYearOfAdmissionGetValue);
    }
    if ((dirtyFlags & 0xc04L) != 0L) {
      includeSecond.setChecked(viewModelYearOfAdmissionWrongGetValue);
    }
    if ((dirtyFlags & 0xc80L) != 0L) {
      includeThird.setSubtitle(viewModelYearOfGraduationGetValue);
    }
    if ((dirtyFlags & 0xc08L) != 0L) {
      includeThird.setChecked(viewModelYearOfGraduationWrongGetValue);
    }
    // Runs after the included rows have received their titles, subtitles and checked states, so
    // they bind with the new values in this same pass.
    executeBindingsOn(includeFirst);
    executeBindingsOn(includeSecond);
    executeBindingsOn(includeThird);
  }
}
