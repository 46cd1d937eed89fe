/*
 * Binds a profile header from a ProfileItemBase: an avatar image with an add or edit icon, an
 * error background on the avatar, a name text whose color and flag state follow the item, and a
 * second text showing the item's title. Three observables from the item are registered as local
 * fields 0 to 2, and each change sets its own bit in mDirtyFlags. setViewModel sets bit 8 and
 * invalidateAll sets bit 16. executeBindings takes a snapshot of the flags, clears them,
 * recomputes only the values whose mask bits are set, and then applies those values to the views.
 * Avatar clicks pass through a PositionClickListener to onItemClick, which calls onAvatarClick on
 * the current item.
 */
package biz.i20.alridor.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.ProfileItemBase;
import biz.i20.alridor.profile.edit.StringObservable;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class MyProfileAvatarBinding extends SpaceBinding implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mRootLayout;
    private final TextView mNameText;
    private final ImageView mAvatarView;
    private final TextView mEmailText;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private ProfileItemBase mViewModel;

    // listeners
    private final View.OnClickListener mCallback;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar_space view has an id but no binding expression, so it is found by id and
        // placed in slot 5.
        sViewsWithIds.put(ViewIds.avatar_space, 5);
    }

    public MyProfileAvatarBinding(
            DataBindingComponent bindingComponent, View root) {
        // Six slots: the constructor reads slots 0 to 4 as tagged views and slot 5 as the space
        // found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MyProfileAvatarBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[2],
                (Space) bindings[5]);

        // initialize final views and clear their tags
        this.avatar.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameText = (TextView) bindings[1];
        this.mNameText.setTag(null);
        this.mAvatarView = (ImageView) bindings[3];
        this.mAvatarView.setTag(null);
        this.mEmailText = (TextView) bindings[4];
        this.mEmailText.setTag(null);

        // tag the root view
        setRootTag(root);

        // init callbacks
        this.mCallback = new PositionClickListener(this, 1);

        // update
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 (0x10) is the full-invalidation bit. Every mask in executeBindings includes it,
            // so all values are recomputed, all views updated and the click listener attached
            // again.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 sets bit 1, field 1 sets bit 2 and field 2 sets bit 4. These match the
        // registrations made in executeBindings for the title, the wrong state and the avatar
        // presence.
        switch (localFieldId) {
            case 0:
                return this.onChangeAvatarModel((StringObservable) object, fieldId);
            case 1:
                return this.onChangeProfileModel((BooleanObservable) object, fieldId);
            case 2:
                return this.onChangeStatusModel((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The model is read once into a local. When none is set the click is ignored, and the
        // position argument is not read.
        ProfileItemBase viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onAvatarClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setViewModel((ProfileItemBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileItemBase model) {
        this.mViewModel = model;
        synchronized (this) {
            // Bit 8 marks a new model. Every value mask (0x19, 0x1a, 0x1c, 0x18) includes it, so
            // each value is recomputed and each observable re-registered against the new item.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isDirty;
        // fields
        String headerTitle = null;
        Context context;
        Drawable buttonDrawable = null;
        // state
        int connectButtonTextColor = 0;
        boolean isButtonVisible = false;
        boolean isFlagged = false;
        Drawable buttonBackgroundDrawable = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // kick up model
        ProfileItemBase viewModel = this.mViewModel;


        // 0x1f is the union of all five bits. If none is set, nothing is recomputed and every view
        // update below is skipped as well.
        if ((dirtyFlags & (0x1fL)) != 0L) {
            if ((dirtyFlags & (0x19L)) != 0L) {
                // Re-registering slot 0 on each recompute replaces the subscription held for the
                // previous item. A null model or null observable gives a null title.
                final ObservableString headerTitleObservable = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(0, headerTitleObservable);
                headerTitle = headerTitleObservable != null ? headerTitleObservable.get() : null;
            }
            // 0x1a = 2 | 8 | 16, meaning a wrong-state change, a new model or a full invalidation.
            // For example, after setViewModel the flags hold 8, and 8 & 0x1a = 8, so this block
            // runs.
            long stateFlags = dirtyFlags & 0x1aL;
            if (stateFlags != 0) {
                final ObservableBoolean wrongStateObservable = viewModel != null ? viewModel.getWrongState() : null;
                updateRegistration(1, wrongStateObservable);
                // A missing model or observable counts as not being in the error state.
                isDirty = wrongStateObservable != null && wrongStateObservable.get();
                if (stateFlags != 0) {
                    dirtyFlags |= isDirty ? 0x40L | 0x100L : 0x20L | 0x80L;
                }
                // In the error state the avatar gets the error background and the name text turns
                // red. Otherwise the background is null and the name uses the primary dark text
                // color.
                buttonBackgroundDrawable = isDirty ?
                        AppCompatResources.getDrawable(this.avatar.getContext(), DrawableIds.my_profile_bg_avatar_error)
                        : null;
                connectButtonTextColor = getColorFromResource(mNameText, isDirty ?
                        ColorIds.red : ColorIds.text_dark_primary);
            }
            // 0x1c = 4 | 8 | 16, meaning an avatar-presence change, a new model or a full
            // invalidation.
            long avatarFlags = dirtyFlags & 0x1cL;
            if (avatarFlags != 0) {
                final ObservableBoolean avatarPresentObservable = viewModel != null ? viewModel.getAvatarPresent() : null;
                updateRegistration(2, avatarPresentObservable);
                isButtonVisible = avatarPresentObservable != null && avatarPresentObservable.get();
                if (avatarFlags != 0) {
                    dirtyFlags |= isButtonVisible ? 0x400L : 0x200L;
                }
                context = mAvatarView.getContext();
                // With an avatar present the edit icon is chosen, otherwise the add icon. A
                // missing model or observable counts as no avatar.
                buttonDrawable = isButtonVisible ?
                        AppCompatResources.getDrawable(context, DrawableIds.ic_my_profile_ava_edit)
                        : AppCompatResources.getDrawable(context, DrawableIds.ic_my_profile_ava_add);
            }
            // isFlagged comes from a plain getter rather than an observable, so it is refreshed
            // only on a new model (8) or a full invalidation (16).
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.isFlagged()
                    isFlagged = viewModel.isFlagged();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached whenever the full-invalidation bit is set, as after the
            // constructor's invalidateAll, so avatar clicks reach onItemClick from creation on.
            this.avatar.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // View.setBackground needs API 16. On older builds the error background is not
            // applied, while the text color still is.
            if (getBuildSdkInt() >= 16) {
                this.avatar.setBackground(buttonBackgroundDrawable);
            }
            this.mNameText.setTextColor(connectButtonTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            CompoundDrawableTinter.setVisibleOrGone(this.mNameText, isFlagged);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewStyles.ImageTinter.setTintedImage(this.mAvatarView, buttonDrawable, 0);
        }
        // The title is written to the email text view. 0x19 = 1 | 8 | 16 covers a title change, a
        // new model or a full invalidation.
        if ((dirtyFlags & (0x19L)) != 0L) {
            TextViewBindingAdapter.setText(this.mEmailText, headerTitle);
        }
    }

    // -----------------------------------------------------------------------------------------------------

    // callback
    private boolean onChangeStatusModel(ObservableBoolean data, int fieldId) {
        // Only a BR._all change marks bit 4, which drives the avatar icon. Any other field id is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarModel(StringObservable data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileModel(BooleanObservable data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

}
