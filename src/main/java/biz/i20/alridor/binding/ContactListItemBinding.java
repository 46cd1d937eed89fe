/*
 * Binds one contact list row. Taps on the email and phone views go through PositionClickListener
 * into onItemClick, which calls sendEmail or dialPhone on the view model held at tap time.
 * mDirtyFlags uses bit 1 for a new view model and bit 2 for a full rebind. executeBindings acts
 * only on bit 2, where it attaches the two listeners. A changed view model therefore updates no
 * view and takes effect on the next tap.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactListItemBinding extends biz.i20.alridor.binding.PhotoInfoBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 to 6 are found by view ID. The root at slot 0 and the views at slots 1 and 2 are
        // found through their binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_user_contacts_list_item_username, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_user_contacts_list_item_note, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.comment_tail, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_user_contacts_list_item_smile, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener onClickListenerOne;
    private final android.view.View.OnClickListener onClickListenerTwo;
    // state
    private long mDirtyFlags;
    @androidx.annotation.Nullable
    private biz.i20.alridor.contacts.list.UserContactItem mViewModel;

    public ContactListItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactListItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.componentUserContactsListItemEmail.setTag(null);
        this.componentUserContactsListItemPhone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerOne = new biz.i20.alridor.listeners.PositionClickListener(this, 2);
        this.onClickListenerTwo = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        // Called after both listeners exist, because the pass it requests is what attaches them.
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
            // Overwrites any pending bit 1; bit 2 alone drives all view work in executeBindings.
            mDirtyFlags = 2;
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
        biz.i20.alridor.contacts.list.UserContactItem viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null view model a tap does nothing, and a position other than 1 or 2 matches no
        // case.
        switch (position) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.dialPhone()

                    viewModel.dialPhone();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    // viewModel.sendEmail()

                    viewModel.sendEmail();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted and any other ID returns false. A value of another type fails
        // the cast.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.contacts.list.UserContactItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.contacts.list.UserContactItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 1. This bit keeps hasPendingBindings true and
            // requests a pass that changes no view.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed under the lock, so bits a setter sets during the pass survive
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 2, so the listeners are set. After setViewModel the
        // flags are 1, and 1 & 2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.componentUserContactsListItemEmail.setOnClickListener(onClickListenerOne);
            this.componentUserContactsListItemPhone.setOnClickListener(onClickListenerTwo);
        }
    }
}
