/*
 * Binds a synopsis-creation panel to a CreateSynopsisViewModel. Seven observables on the view
 * model (three ObservableStrings, two ObservableBooleans, an ObservableInt and an ObservableField
 * of State) drive the text, visibility and progress of a clickable LinearLayout, its count, title
 * and subtitle texts, and a ProgressBar. Each observable is registered in executeBindings under a
 * local field id, and its change handler sets one dirty bit. setViewModel and invalidateAll set
 * bits that make the next pass reread every observable. A click on the layout goes through a
 * PositionClickListener back to onItemClick, which calls the view model's onClick.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;

import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel;

public class ComponentSynopsisCreateBindingImpl extends ComponentSynopsisCreateBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with ids go into this table, at slots 7 to 16; slots 0 to 6 are the tagged
        // views, 17 slots in all.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.guideline, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.active_animation, 8);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.pushed_animation, 9);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.disabled_animation, 10);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.cooldown_animation, 11);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.heart_left, 12);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.like_left, 13);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.heart_right, 14);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.like_right, 15);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.like_top_constraint, 16);
    }
    // one bit per observed field (0x1..0x40), 0x80 for the view model, 0x100 forces a full rebind
    private long dirtyFlags = -1L;
    /**
     * Built once in the constructor with source id 1, and attached to mLinearLayout on the first
     * rebind after invalidateAll.
     */
    private final android.view.View.OnClickListener mCallback;

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel value) {
        // The rebind is only scheduled. The new model's observables are registered and read when
        // executeBindings runs, and that registration also moves the listeners off the previous
        // model's fields.
        this.mViewModel = value;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.viewModel);
        super.requestRebind();
    }

    public ComponentSynopsisCreateBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ComponentSynopsisCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local fields registered in executeBindings, ids 0 to 6. The views are
        // passed in the superclass's parameter order, not slot order.
        super(bindingComponent, root, 7
                , (com.airbnb.lottie.LottieAnimationView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[4]
                , (com.airbnb.lottie.LottieAnimationView) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (tyrantgit.widget.HeartLayout) bindings[12]
                , (tyrantgit.widget.HeartLayout) bindings[14]
                , (biz.i20.alridor.ui.widget.FireLikeView) bindings[13]
                , (biz.i20.alridor.ui.widget.FireLikeView) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                );
        // Clears the binding tags of the seven tagged views in slots 0 to 6, after mapBindings has
        // used them to find the views.
        this.mLinearLayout.setTag(null);
        this.mDividerView.setTag(null);
        this.mRootLayout.setTag(null);
        this.mCountText.setTag(null);
        this.mProgressBar.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        mCallback = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Local field 3 is the view model's state. Only a BR._all notification, which observable
     * fields send when set, marks bit 0x8, and returning true makes the library schedule a rebind.
     */
    private boolean onChangeViewModelItems(androidx.databinding.ObservableField<CreateSynopsisViewModel.State> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 4, the visible flag, marks bit 0x10.
     */
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2, the loading flag, marks bit 0x4.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 5, the subtitle string, marks bit 0x20.
     */
    private boolean onChangeViewModelSubtitle(biz.i20.alridor.observable.ObservableString ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 6, the progress value, marks bit 0x40.
     */
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 1, the like-count string, marks bit 0x2.
     */
    private boolean onChangeViewModelLikeCount(biz.i20.alridor.observable.ObservableString ViewModelLikeCount, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 0, the heart label string, marks bit 0x1.
     */
    private boolean onChangeViewModelHeart(biz.i20.alridor.observable.ObservableString ViewModelHeart, int fieldId) {
        switch (fieldId) {
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after any setter call or field change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags instead of ORing them; 0x100 alone is enough because every
            // mask in executeBindings includes it.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast matches the type registered under the same id in executeBindings; an id
        // outside 0 to 6 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeart((biz.i20.alridor.observable.ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelLikeCount((biz.i20.alridor.observable.ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelItems((androidx.databinding.ObservableField<CreateSynopsisViewModel.State>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((biz.i20.alridor.observable.ObservableString) object, fieldId);
            case 6 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int mSourceId, android.view.View callbackArg_0) {
        biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only BR.viewModel is accepted; any other id returns false without touching any state.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken and the field cleared under the lock, so a change that arrives
            // during the pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so every block in this pass uses the same view
        // model.
        biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel viewModel = mViewModel;
        // The defaults stand for a missing view model or observable: null strings, false flags and
        // zero progress.
        java.lang.String viewModelHeartLabelGet = null;
        java.lang.String viewModelLikeCountGet = null;
        java.lang.String viewModelSubtitleGet = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelVisibleGet = false;
        // viewModel.state.get() == State.REC
        boolean viewModelItemsGetBooleanTypeON = false;
        // viewModel.state.get() != State.CLOSED
        boolean viewModelItemsGetBooleanTypeCLOSED = false;
        int viewModelProgressGet = 0;

        // 0x1ff covers all seven field bits plus the view-model and full-rebind bits. Each block
        // below tests its own field bit together with 0x180, so a new view model or invalidateAll
        // rereads everything.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                biz.i20.alridor.observable.ObservableString viewModelHeartLabel = null;
                if (viewModel != null) {
                    viewModelHeartLabel = viewModel.heartLabel;
                }
                // Registration runs even when the observable is null, which releases any listener
                // left on the previous view model's field.
                updateRegistration(0, viewModelHeartLabel);
                if (viewModelHeartLabel != null) {
                    viewModelHeartLabelGet = viewModelHeartLabel.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                biz.i20.alridor.observable.ObservableString viewModelLikeCount = null;
                if (viewModel != null) {
                    viewModelLikeCount = viewModel.likeCount;
                }
                updateRegistration(1, viewModelLikeCount);
                if (viewModelLikeCount != null) {
                    viewModelLikeCountGet = viewModelLikeCount.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.databinding.ObservableField<CreateSynopsisViewModel.State> viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.state;
                }
                updateRegistration(3, viewModelItems);
                CreateSynopsisViewModel.State viewModelItemsGet = null;
                if (viewModelItems != null) {
                    viewModelItemsGet = viewModelItems.get();
                }

                // A null state, from a missing view model or an unset field, gives false for REC
                // and true for not-CLOSED, so the progress bar hides and the title shows.
                viewModelItemsGetBooleanTypeON = viewModelItemsGet == (CreateSynopsisViewModel.State.REC);
                viewModelItemsGetBooleanTypeCLOSED = viewModelItemsGet != (CreateSynopsisViewModel.State.CLOSED);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }
                updateRegistration(4, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                biz.i20.alridor.observable.ObservableString viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.databinding.ObservableInt viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.progress;
                }
                updateRegistration(6, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        }
        // On a full rebind only, this attaches the click listener and hides the divider, which no
        // observable controls.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mLinearLayout.setOnClickListener(mCallback);
            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.mDividerView, false);
        }
        // Worked mask: 0x190 is 0x10 for visible plus 0x80 and 0x100, so toggling visible changes
        // only the layout's visibility.
        if ((dirtyFlags & 0x190L) != 0) {
            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.mLinearLayout, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The subtitle feeds mCountText, and the loading flag below controls the visibility of
            // that same view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.mCountText, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // A missing progress observable yields 0.
            this.mProgressBar.setProgress((viewModelProgressGet));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // For example, state CLOSED hides both views and state REC shows both.
            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.mProgressBar, viewModelItemsGetBooleanTypeON);
            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.mTitleText, viewModelItemsGetBooleanTypeCLOSED);
        }
        // likeCount fills mTitleText and heartLabel fills mSubtitleText; a null string is passed
        // through when its observable is missing.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, viewModelLikeCountGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, viewModelHeartLabelGet);
        }
    }
}
