/*
 * Binds one list row for an InstanceListItem to a root ConstraintLayout, a text label and image
 * views. Setting the item, or a change in any of the item's four observables, ORs a bit into
 * dirtyFlags and schedules a rebind. Those four observables are the style int, the selected style,
 * the screen mode and the selected item. executeBindings then snapshots the bits and re-reads only
 * the values those bits cover. It also re-registers the observables it reads and pushes the
 * results to the views. A click on the root goes through the PositionClickListener to onItemClick,
 * which hands the current item to its onClick function.
 */
package biz.i20.alridor.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.eventlist.InstanceListItem;
import biz.i20.alridor.eventlist.InstanceListModel;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.IntObservable;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes its views from FourImageBinding and also serves as the PositionClickListener callback, so
 * root clicks come back to onItemClick with source id 1.
 */
public class ItemInstanceBinding extends FourImageBinding implements PositionClickListener.Callback {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // event_image is located by its id rather than by a tag and stored in slot 4 of the bindings
    // array, which the constructor passes on as the second ImageView.
    viewsWithIds.put(ViewIds.event_image, 4);
  }

  // views
  private final ConstraintLayout rootLayout;
  /**
   * A single click listener for the root layout; executeBindings attaches it only when the
   * invalidate-all bit 0x20 is set.
   */
  private final View.OnClickListener callback;
  // runtime
  private long dirtyFlags = -1L;

  /**
   * Resolves the five views of the inflated row into slots 0 to 4, using tags or the viewsWithIds
   * entry, and hands the array to the private constructor.
   */
  public ItemInstanceBinding(DataBindingComponent bindingComponent, View root) {
    this(
          bindingComponent,
          root,
          mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ItemInstanceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3, 4, 2 and 1 become the superclass views; the 4 passed on matches the four local
    // field ids, 0 to 3, used by onFieldChange and updateRegistration.
    super(
        bindingComponent,
        root,
        4,
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (TextView) bindings[2],
        (ImageView) bindings[1]);
    // Clears the tags that mapBindings used to find these views; the slot-4 image was located by
    // id and is not reset here.
    this.imageFirst.setTag(null);
    this.textLabel.setTag(null);
    this.imageThird.setTag(null);
    this.rootLayout =
        (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // listeners
    callback = new PositionClickListener(this, 1);
    // Replaces the initial -1 with the single bit 0x20 and requests the first rebind, which binds
    // every view and attaches the click listener.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as every writer of dirtyFlags.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask at the top of executeBindings includes 0x20, so all views are rebound; bits
      // 0x1, 0x2, 0x4 and 0x8 come from field changes and 0x10 from setItem.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by the local field id given to updateRegistration: 0 style, 1 selected style, 2
    // screen mode, 3 selected item; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemTitle(
            (IntObservable) object, fieldId);
      case 1 :
        return onChangeItemType(
            (BooleanObservable) object, fieldId);
      case 2 :
        return onChangeImageList(
            (ObservableField<InstanceListModel.DisplayMode>) object, fieldId);
      case 3 :
        return onChangeMemberList(
            (ObservableField<InstanceListItem>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemTitle(IntObservable observable, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1, which makes executeBindings re-read the
    // colour for imageThird; other property ids return false.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemType(BooleanObservable observable, int fieldId) {
    // Bit 0x2 makes executeBindings reload the row background.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeImageList(ObservableField<InstanceListModel.DisplayMode> observable,
      int fieldId) {
    // Bit 0x4 re-evaluates edit mode and, with it, whether imageFirst is shown.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMemberList(ObservableField<InstanceListItem> observable,
      int fieldId) {
    // Bit 0x8 re-reads the selected item, which drives the visibility of both imageThird and
    // imageFirst.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  /**
   * sourceId is ignored because the root listener is the only source. mViewModel is read once so
   * the null checks and the call see the same item; with no item or a null onClick, nothing
   * happens.
   */
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    InstanceListItem viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      Function1<InstanceListItem, Unit> viewModelOnCategoryClickedJavaLangObjectNull = null;

      viewModelOnCategoryClickedJavaLangObjectNull = viewModel.getOnClick();

      boolean viewModelOnCategoryClickedJavaLangObjectNull1 = false;
      viewModelOnCategoryClickedJavaLangObjectNull1 = (viewModelOnCategoryClickedJavaLangObjectNull) != (null);
      if (viewModelOnCategoryClickedJavaLangObjectNull1) {

        viewModelOnCategoryClickedJavaLangObjectNull.invoke(viewModel);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the item variable is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (BR.item == variableId) {
      setItem((InstanceListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the item and sets bit 0x10, which every value mask covers, so everything derived from
   * the item is re-read. It then notifies BR.item observers and schedules a rebind instead of
   * binding at once.
   */
  public void setItem(InstanceListItem Item) {
    this.mViewModel = Item;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshots and clears the bits under the lock, so a change that arrives while views are being
    // updated sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    InstanceListItem viewModel = mViewModel;
    ObservableField<InstanceListItem> viewModelMemberList = null;
    int viewModelItemTitleGetValue;
    String viewModelItemName;
    Drawable viewModelViewModelBooleanGetD;
    boolean isEditMode;
    InstanceListItem viewModelMemberListGetValue;
    boolean isSelectedMember;

    // 0x3f is every source bit; when none is set, the defaults below are never applied because
    // each view update is gated by its own mask.
    if ((dirtyFlags & 0x3fL) != 0L) {
      if ((dirtyFlags & 0x31L) != 0L) {
        // updateRegistration with a null observable, as when no item is set, drops the old
        // listener for field 0; the colour then falls back to 0.
        ObservableInt viewModelItemTitle = viewModel != null ? viewModel.getInstanceStyle() : null;
        updateRegistration(0, viewModelItemTitle);
        viewModelItemTitleGetValue = viewModelItemTitle != null ? viewModelItemTitle.get() : 0;
      } else {
        viewModelItemTitleGetValue = 0;
      }
      if ((dirtyFlags & 0x30L) != 0L) {
        ZalveroInstance viewModelItem = viewModel != null ? viewModel.getInstance() : null;
        viewModelItemName = viewModelItem != null ? viewModelItem.getName() : null;
      } else {
        viewModelItemName = null;
      }
      long itemTypeFlags = dirtyFlags & 0x32L;
      if (itemTypeFlags != 0L) {
        ObservableBoolean viewModelItemType = viewModel != null ? viewModel.getSelectedStyle() : null;
        updateRegistration(1, viewModelItemType);
        boolean viewModelItemTypeGetValue = viewModelItemType != null ? viewModelItemType.get() : false;
        if (itemTypeFlags != 0L) {
          // The derived bit goes on the local copy only: 0x80 for selected, 0x40 otherwise.
          dirtyFlags |= viewModelItemTypeGetValue ? 0x80L : 0x40L;
        }
        Context context;
        int drawableId;
        // Example: selected style true loads item_instance_selected_bg and false loads
        // general_rect_selector_light, both resolved through AppCompatResources with the root
        // layout's context.
        if (viewModelItemTypeGetValue) {
          context = rootLayout.getContext();
          drawableId = DrawableIds.item_instance_selected_bg;
        } else {
          context = rootLayout.getContext();
          drawableId = DrawableIds.general_rect_selector_light;
        }
        viewModelViewModelBooleanGetD = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
      } else {
        viewModelViewModelBooleanGetD = null;
      }
      // Mask 0x3c also includes the selected-item bit 0x8, because imageFirst depends on both edit
      // mode and selection.
      long imageListFlags = dirtyFlags & 0x3cL;
      if (imageListFlags != 0L) {
        ObservableField<InstanceListModel.DisplayMode> viewModelImageList = viewModel != null ? viewModel.getScreenMode() : null;
        updateRegistration(2, viewModelImageList);
        // A null mode, or no item, counts as not editing; the comparison is by enum identity.
        isEditMode = (viewModelImageList != null ? viewModelImageList.get() : null)
            == InstanceListModel.DisplayMode.EDIT;
        if (imageListFlags != 0L) {
          // 0x200 (edit mode) gates the selection check below; 0x100 marks every other mode.
          dirtyFlags |= isEditMode ? 0x200L : 0x100L;
        }
      } else {
        isEditMode = false;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        viewModelMemberList = viewModel != null ? viewModel.getSelectedItem() : null;
        updateRegistration(3, viewModelMemberList);
        viewModelMemberListGetValue = viewModelMemberList != null ? viewModelMemberList.get() : null;
        // Reference comparison: imageThird is shown only on the row whose item object is the one
        // currently selected.
        isSelectedMember = viewModelMemberListGetValue == viewModel;
      } else {
        viewModelMemberListGetValue = null;
        isSelectedMember = false;
      }
    } else {
      viewModelItemName = null;
      viewModelViewModelBooleanGetD = null;
      viewModelMemberListGetValue = null;
      viewModelItemTitleGetValue = 0;
      isEditMode = false;
      isSelectedMember = false;
    }
    boolean noMemberSelected;
    // Runs only in edit mode. With an item set, it re-reads and re-registers the same
    // selected-item observable as above; without one, it falls back to the values already
    // computed.
    if ((dirtyFlags & 0x200L) != 0L) {
      ObservableField<InstanceListItem> memberList = viewModel != null ? viewModel.getSelectedItem() : viewModelMemberList;
      updateRegistration(3, memberList);
      // True when nothing is selected; a null observable counts the same as a null selection.
      noMemberSelected = (memberList != null ? memberList.get() : viewModelMemberListGetValue) == null;
    } else {
      noMemberSelected = false;
    }
    long editModeFlags = 0x3cL & dirtyFlags;
    // Example: in EDIT mode with no selection, imageFirst becomes visible; once any row is
    // selected, or outside EDIT mode, it is gone.
    boolean showFirstImage = editModeFlags != 0L ? isEditMode ? noMemberSelected : false : false;

    if (editModeFlags != 0L) {
      CompoundDrawableTinter.setVisibleOrGone(imageFirst, showFirstImage);
    }
    if ((dirtyFlags & 0x30L) != 0L) {
      TextViewBindingAdapter.setText(this.textLabel, viewModelItemName);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      // The style int is applied as a colour filter; without an item or observable it is 0.
      this.imageThird.setColorFilter(viewModelItemTitleGetValue);
    }
    if ((0x38L & dirtyFlags) != 0L) {
      CompoundDrawableTinter.setVisibleOrGone(this.imageThird, isSelectedMember);
    }
    if ((0x32L & dirtyFlags) != 0L) {
      ViewBindingAdapter.setBackground(this.rootLayout, viewModelViewModelBooleanGetD);
    }
    // The listener is final, so it is attached only on full invalidation; setItem alone does not
    // reattach it.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.rootLayout.setOnClickListener(callback);
    }
  }
}
