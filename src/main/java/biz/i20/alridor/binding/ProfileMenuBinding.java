/*
 * Binds a profile menu: five option text views get a start icon and a click listener on each full
 * invalidation (the constructor performs one), and each click forwards to one method on the
 * ProfileScreen view model. No observables are registered, so the only state is a two-bit dirty
 * word and the view-model reference that setViewModel stores. Because the click path reads that
 * reference at click time, replacing the view model needs no view work, and executeBindings acts
 * only when the full-invalidation bit is set.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.ProfileScreen;
import biz.i20.alridor.ui.widget.TopCropImageView;

public class ProfileMenuBinding extends ProfileHeaderBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Ids map the background, top padding, avatar and user name to slots 6 to 9; the root and
        // the five option views in slots 0 to 5 are found by layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.background, 6);
        sViewsWithIds.put(ViewIds.top_padding, 7);
        sViewsWithIds.put(ViewIds.avatar, 8);
        sViewsWithIds.put(ViewIds.user_name, 9);
    }

    private final ConstraintLayout mRootLayout;

    private final View.OnClickListener mOnClickAction5;
    private final View.OnClickListener mOnClickAction3;
    private final View.OnClickListener mOnClickAction4;
    private final View.OnClickListener mOnClickAction1;
    private final View.OnClickListener mOnClickAction2;

    /**
     * Bit 0 marks a new view model and bit 1 a full invalidation; starting with all bits set keeps
     * the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                INCLUDES, sViewsWithIds));
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8], (TopCropImageView) bindings[6]
                , (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]
                , (TextView) bindings[2], (TextView) bindings[4], (Space) bindings[7]
                , (TextView) bindings[9]);
        nameText.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        optionAccesses.setTag(null);
        dateText.setTag(null);
        placeText.setTag(null);
        optionGuide.setTag(null);
        setRootTag(root);
        // The numbers are the source ids that onItemClick switches on; executeBindings decides
        // which view gets which listener.
        mOnClickAction5 = new PositionClickListener(this, 5);
        mOnClickAction3 = new PositionClickListener(this, 3);
        mOnClickAction4 = new PositionClickListener(this, 4);
        mOnClickAction1 = new PositionClickListener(this, 1);
        mOnClickAction2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending while either bit is set; there is no included binding to consult.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit that executeBindings acts on, so setting it is what gets the
            // icons and listeners attached.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Each case reads this.viewModel again at click time, so a click before setViewModel, or
        // after the model is set to null, is ignored.
        switch (sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileScreen viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.logout();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileScreen viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHook();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileScreen viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openHomeScreen();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileScreen viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openMainScreen();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileScreen viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendSupportEmail();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; its value must be a ProfileScreen or the cast throws, and
        // any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProfileScreen ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0 schedules a pass, but executeBindings ignores it: flags 1 gives 1 & 0x2 = 0,
            // so nothing is redrawn, and only the stored reference changes what clicks call.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setViewModel racing this pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // icons and click handlers are bound only once, on a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {

            Drawable drawable1;
            Drawable drawable2;
            Drawable drawable3;
            Drawable drawable4;
            Drawable drawable5;

            // Each icon is loaded with its own view's context, so theme attributes resolve against
            // that view; nameText and placeText both get ic_feedback.
            drawable1 = (AppCompatResources.getDrawable(this.nameText.getContext(), DrawableIds.ic_feedback));
            drawable2 = (AppCompatResources.getDrawable(this.optionAccesses.getContext(), DrawableIds.ic_key));
            drawable3 = (AppCompatResources.getDrawable(this.dateText.getContext(), DrawableIds.ic_logout));
            drawable4 = (AppCompatResources.getDrawable(this.placeText.getContext(), DrawableIds.ic_feedback));
            drawable5 = (AppCompatResources.getDrawable(this.optionGuide.getContext(), DrawableIds.ic_info_v));

            // Pairings: nameText gets ic_feedback and onHook through id 3, optionAccesses gets
            // ic_key and openMainScreen through 1, dateText gets ic_logout and logout through 5,
            // placeText gets ic_feedback and sendSupportEmail through 2, and optionGuide gets
            // ic_info_v and openHomeScreen through 4.
            TextViewBindingAdapter.setDrawableStart(this.nameText, drawable1);
            this.nameText.setOnClickListener(mOnClickAction3);
            TextViewBindingAdapter.setDrawableStart(this.optionAccesses, drawable2);
            this.optionAccesses.setOnClickListener(mOnClickAction1);
            TextViewBindingAdapter.setDrawableStart(this.dateText, drawable3);
            this.dateText.setOnClickListener(mOnClickAction5);
            TextViewBindingAdapter.setDrawableStart(this.placeText, drawable4);
            this.placeText.setOnClickListener(mOnClickAction2);
            TextViewBindingAdapter.setDrawableStart(this.optionGuide, drawable5);
            this.optionGuide.setOnClickListener(mOnClickAction4);
        }
    }
}
