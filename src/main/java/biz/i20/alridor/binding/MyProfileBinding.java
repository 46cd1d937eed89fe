/*
 * Binds an AvatarProfileItem to a profile header layout with a name, an avatar image, an icon, a
 * tags flex layout and an included verified-badge layout. A bit mask records what changed: 0x1,
 * 0x4 and 0x8 come from the observables registered in executeBindings, 0x10 from setUser, and 0x20
 * from invalidateAll. executeBindings reads only the view-model values whose mask overlaps those
 * bits and updates only the matching views. Observables are registered again on every pass, so
 * later changes reach onFieldChange and schedule another rebind. Icon clicks go through a
 * PositionClickListener into onItemClick, which forwards them to the view model.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ObservableBoolean;

import android.util.SparseIntArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DimenRes;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.profile.edit.AvatarProfileItem;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.util.ViewStyles;

public class MyProfileBinding extends TagsFlexBinding implements PositionClickListener.Callback{

    /**
     * Include table. Slot 4 (the tags flexbox) hosts the user_verified_badge layout, and that
     * layout's binding lands in slot 5 of the eight-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the two id'd views that carry no expressions to slots 6 and 7, so mapBindings still
     * collects them.
     */
    private static final SparseIntArray viewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final android.widget.ImageView avatar;
    private final android.widget.TextView name;

    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit mask of pending work, guarded by this object's monitor. It starts as all ones, and the
     * constructor's invalidateAll replaces that with 0x20.
     */
    private long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(
                4,
                new String[] {"user_verified_badge"},
                new int[] {5},
                new int[] {LayoutIds.user_verified_badge});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.avatar_space, 6);
        viewsWithIds.put(ViewIds.line, 7);
    }

    public MyProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated hierarchy and fills eight slots. Slot 0 is the root, 1
        // the name view and 3 the avatar view; the rest go to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private MyProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding may register, matching cases 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Space) bindings[6]
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (android.view.View) bindings[7]
                , (UserVerifiedBadgeBinding) bindings[5]
        );
        // Clears the tag each bound view carried from the layout, now that the view is held in a
        // field.
        this.icon.setTag(null);
        this.tagsLayout.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.name = (android.widget.TextView) bindings[1];
        this.name.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[3];
        this.avatar.setTag(null);
        // Registers the included badge binding as a child of this one.
        setContainedBinding(this.includedItem);
        setRootTag(root);
        // The listener reports id 1 as the position to onItemClick. It is attached to the icon
        // only on passes where 0x20 is set.
        clickListener = new PositionClickListener(this, 1);
        // Forces the first full bind: sets 0x20, invalidates the included badge, and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included badge also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. 0x20 lies inside every mask tested in executeBindings, so one
            // pass refreshes all views and re-attaches the listener.
            dirtyFlags = 32;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if BR.item is given something other than an
            // AvatarProfileItem; any other variable id returns false.
            setUser((AvatarProfileItem) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(AvatarProfileItem User) {
        // 0x10 is in every data mask (0x30, 0x31, 0x34 and 0x38) but is not 0x20, so a new view
        // model recomputes all data-bound views without re-attaching the click listener.
        this.viewModel = User;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Slots 0, 2 and 3 hold the
        // highlighted-state, wrong-state and avatar-present observables.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileName((BooleanObservable) object, fieldId);
            case 1 :
                return onChangeVerifiedBadge((UserVerifiedBadgeBinding) object, fieldId);
            case 2 :
                return onChangeProfileStatus((BooleanObservable) object, fieldId);
            case 3 :
                return onChangeAvatarInfo((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileName(BooleanObservable ProfileName, int fieldId) {
        // Only a whole-object change (BR._all) is acted on, which is the id an ObservableBoolean
        // notifies with when set. Returning true asks for a rebind, and bit 0x1 selects the 0x31
        // branches.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileStatus(BooleanObservable ProfileStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarInfo(ObservableBoolean AvatarInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifiedBadge(UserVerifiedBadgeBinding VerifiedBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and get their own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float ViewModelContentMarginPrimary = 0;
        boolean ViewModelIsFlagged = false;
        boolean ViewModelAvatarPresentGet = false;
        boolean ViewModelHighlightedStateGet = false;
        androidx.databinding.ObservableBoolean ViewModelHighlightedState = null;
        AvatarProfileItem ViewModel = viewModel;
        boolean ViewModelWrongStateGet = false;
        android.graphics.drawable.Drawable TagsViewErrorDrawableAndroidViewViewRootImplWrong = null;
        int JavaLangStringRAlriDorColorErrorAndroidViewViewRootImplWrong = 0;
        boolean ViewModelEditableGet = false;
        androidx.databinding.ObservableBoolean ViewModelWrongState = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableIconGetContextAndroidGraphicsDrawableDrawableUiMyProfileBgAvatarErrorItemErrorBg = null;
        UserVerifiedBadgeBinding includedItem = this.includedItem;
        boolean ViewModelRequiredGet = false;
        androidx.databinding.ObservableBoolean ViewModelAvatarPresent = null;

        // 0x3d is the union of every bit that needs a view-model value: 0x1, 0x4, 0x8, 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    ViewModelHighlightedState = (ViewModel != null) ? ViewModel.getHighlightedState() : null;
                    // Registering on each pass moves the listener to the current observable. When
                    // the view model or its observable is null, registering null drops the old
                    // listener.
                    updateRegistration(0, ViewModelHighlightedState);
                if((dirtyFlags & 0x31L) != 0) {
                    if (ViewModelHighlightedState != null) {
                        ViewModelHighlightedStateGet = ViewModelHighlightedState.get();
                    }
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                    ViewModelIsFlagged = (ViewModel != null) ? ViewModel.isFlagged() : false;
                    ViewModelEditableGet = (ViewModel != null) ? ViewModel.getEditable() : false;
                    ViewModelRequiredGet = (ViewModel != null) ? ViewModel.getRequired() : false;
                if((dirtyFlags & 0x30L) != 0) {
                    if(ViewModelRequiredGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Required items get the big bottom margin and the rest get the none variant.
                    // For example, with no view model, required is false, so the none dimension is
                    // used.
                    ViewModelContentMarginPrimary = ViewModelRequiredGet ? tagsLayout.getResources().getDimension(DimenRes.item_my_profile_big_margin_bottom) : tagsLayout.getResources().getDimension(DimenRes.item_my_profile_big_margin_bottom_none);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    ViewModelWrongState = (ViewModel != null) ? ViewModel.getWrongState() : null;
                    updateRegistration(2, ViewModelWrongState);

                    // A null observable leaves the flag false, so the views show their normal
                    // state.
                    if (ViewModelWrongState != null) {
                        ViewModelWrongStateGet = ViewModelWrongState.get();
                    }

                    if((dirtyFlags & 0x34L) != 0) {
                        if(ViewModelWrongStateGet) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(ViewModelWrongStateGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // When the wrong state is true, the icon gets the error background and the
                    // name turns red. When it is false, the background is null and the text uses
                    // the dark primary color.
                    TagsViewErrorDrawableAndroidViewViewRootImplWrong = (ViewModelWrongStateGet) ? AppCompatResources.getDrawable(icon.getContext(), DrawableIds.my_profile_bg_avatar_error) : null;
                    JavaLangStringRAlriDorColorErrorAndroidViewViewRootImplWrong = (ViewModelWrongStateGet) ? getColorFromResource(name, ColorIds.red) : getColorFromResource(name, ColorIds.text_dark_primary);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if(ViewModel != null) {
                    ViewModelAvatarPresent = ViewModel.getAvatarPresent();
                }
                // With no view model this registers null, which removes any listener still on slot
                // 3.
                updateRegistration(3, ViewModelAvatarPresent);

                if (ViewModelAvatarPresent != null) {
                    ViewModelAvatarPresentGet = ViewModelAvatarPresent.get();
                }

                    if((dirtyFlags & 0x38L) != 0) {
                        if(ViewModelAvatarPresentGet) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    // A present avatar picks the edit icon, otherwise the add icon. A null view
                    // model or observable falls to add.
                    AppCompatResourcesGetDrawableIconGetContextAndroidGraphicsDrawableDrawableUiMyProfileBgAvatarErrorItemErrorBg = (ViewModelAvatarPresentGet) ? AppCompatResources.getDrawable(avatar.getContext(), DrawableIds.ic_my_profile_ava_edit) : AppCompatResources.getDrawable(avatar.getContext(), DrawableIds.ic_my_profile_ava_add);
            }

        }
        if ((dirtyFlags & 0x34L) != 0) {

                // View.setBackground exists only from API 16, so on older devices the icon
                // background is left untouched.
                if (getBuildSdkInt() >= 16) {
                    // api target 16

                    icon.setBackground(TagsViewErrorDrawableAndroidViewViewRootImplWrong);
                }
                name.setTextColor(JavaLangStringRAlriDorColorErrorAndroidViewViewRootImplWrong);
        }
        // 0x20 is only set by invalidateAll, so the listener is attached once per full rebind
        if ((dirtyFlags & 0x20L) != 0) {
                this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Runs whenever the avatar-present value or the view model changes (mask 0x38),
                // applying the edit or add drawable chosen above.
                ViewStyles.ImageTinter.setTintedImage(avatar, AppCompatResourcesGetDrawableIconGetContextAndroidGraphicsDrawableDrawableUiMyProfileBgAvatarErrorItemErrorBg, 0);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                CompoundDrawableTinter.setVisibleOrGone(name, ViewModelIsFlagged);
                // The margin chosen from the required flag becomes the tags layout's bottom
                // padding.
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(tagsLayout, ViewModelContentMarginPrimary);
                // The editable flag enables or disables the included badge binding.
                includedItem.setEnabled(ViewModelEditableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                CompoundDrawableTinter.setVisibleOrGone(avatar, ViewModelHighlightedStateGet);
        }
        // Runs the badge binding's own pending updates after this binding's views are set.
        executeBindingsOn(includedItem);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads the view model once into a local. A click before setUser, or with a null view
        // model, does nothing.
        AvatarProfileItem ViewModel = viewModel;
        boolean viewModelNotNull = (ViewModel != null);
        if (viewModelNotNull) {
            ViewModel.onAvatarClick();
        }
    }
}
