/*
 * Binds a sign-in form. Two click listeners send taps on the login and reset buttons to
 * onItemClick, which calls signIn or openWebsite on the current view model, and an enabled value
 * decides whether the login button is enabled. Setters record changes as bits in mDirtyFlags (1
 * for enabled, 2 for the view model, 4 for a full rebind) and request a rebind. executeBindings
 * takes and clears the bits under the object lock, then updates only the views those bits select.
 * The view model is read at tap time, so setting it changes no view.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentFireAuthBindingImpl extends biz.i20.alridor.binding.EditFormBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 8 are found by view ID. Slots 0 to 2 have no entry and are found through the
        // tags on views that carry binding expressions; the constructor clears those tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.imageView3, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.textView2, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.textView3, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.email, 6);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.textView4, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.password, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener onClickListenerOne;
    private final android.view.View.OnClickListener onClickListenerTwo;
    // state
    private long mDirtyFlags;
    @androidx.annotation.Nullable
    private boolean mEnabledState;
    @androidx.annotation.Nullable
    private biz.i20.alridor.component.FireAuthComponent mViewModel;

    public ComponentFireAuthBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ComponentFireAuthBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // invalidateAll replaces this with 4 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerOne = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        this.onClickListenerTwo = new biz.i20.alridor.listeners.PositionClickListener(this, 2);
        // Runs last, after both listeners exist, because the pass it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // This assigns rather than ORs, so pending bits 1 and 2 are dropped. That is safe
            // because bit 4 already covers every update executeBindings makes.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemClick(final int position, final android.view.View v0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        biz.i20.alridor.component.FireAuthComponent viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null view model either tap does nothing, and any position other than 1 or 2 is
        // ignored.
        switch (position) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.signIn()

                    viewModel.signIn();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openWebsite()

                    viewModel.openWebsite();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The enabled variable goes to setModel and viewModel goes to setViewModel. Any other ID
        // returns false.
        if (biz.alridor.ids.BR.enabled == variableId) {
            setModel((java.lang.Boolean) variable);
        } else if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.component.FireAuthComponent) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(boolean enabledState) {
        // The field is written before the flag bit, so the rebind this requests reads the new
        // value.
        this.mEnabledState = enabledState;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.component.FireAuthComponent viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 2, so this only records the change and notifies
            // observers.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter that runs during the pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // enabledState
        boolean enabledState = false;

        enabledState = mEnabledState;

        // Right after construction the flags are 4, so the listeners are attached, and since 4 & 5
        // is nonzero the enabled state is applied too. A later setModel(false) leaves flags at 1,
        // which skips the listeners but disables the login button.
        if ((dirtyFlags & 4) != 0) {
            this.loginButton.setOnClickListener(onClickListenerOne);
            this.resetButton.setOnClickListener(onClickListenerTwo);
        }
        // The mask 5 applies the enabled state on a full rebind or when setModel ran.
        if ((dirtyFlags & 5) != 0) {
            this.loginButton.setEnabled(enabledState);
        }
    }
}
