/*
 * Binds a ChannelOption view model to a row that holds a switch, a text field inside a text-input
 * layout, and an included ImageTextsBinding layout. Setting the view model sets bit 0x2, a full
 * invalidation sets bit 0x4, and a whole-object change in the included binding sets bit 0x1.
 * executeBindings takes and clears these bits, passes the view model on to the included binding,
 * attaches the two listeners, and then runs the included binding's own pending work. Text edits
 * reach setChannelTitle and switch clicks reach onDuplicateChanged on whatever view model is
 * current when the event fires.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ChannelMessageBinding extends biz.i20.alridor.binding.FormFieldBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback, biz.i20.alridor.listeners.PositionTextWatcher.Callback {

    /**
     * The root (slot 0) includes the partial_general_option3 layout, and its binding goes into
     * slot 3 of the five-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"partial_general_option3"},
            new int[]{3}, new int[]{biz.alridor.ids.LayoutIds.partial_general_option3});
        sViewsWithIds = new android.util.SparseIntArray();
        // The text-input layout has no binding tag, so it is found by its view ID and placed in
        // slot 4.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.channel_message_layout, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mClickListener;
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextWatcher;

    public ChannelMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 root, 1 switch, 2 text field, 3 included binding, 4 the
        // layout found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChannelMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field; slot 0 is the included binding, whose changes
        // come back through onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (biz.i20.alridor.binding.ImageTextsBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.channelMessage.setTag(null);
        this.duplicateSwitcher.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the included binding as a child of this one.
        setContainedBinding(this.optionBody);
        setRootTag(root);
        // listeners
        mClickListener = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 1
                );
        // The ids 1 and 2 come back as the position argument; both callbacks here ignore it
        // because each listener type has a single user.
        mTextWatcher = new biz.i20.alridor.listeners.PositionTextWatcher(this
                    , 2
                );
        invalidateAll();
    }

    private boolean onTextFieldChanged(biz.i20.alridor.binding.ImageTextsBinding toolbarInclude, int fieldId)
        {
        // Only a whole-object notification (BR._all) from the included binding marks this binding
        // dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a clean state needs both bindings to
        // be clean.
        if (this.optionBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this single bit replaces all earlier bits, and
                // executeBindings treats it as covering both the view model and the listeners.
                mDirtyFlags = 0x4L;
        }
        this.optionBody.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextFieldChanged((biz.i20.alridor.binding.ImageTextsBinding) object, fieldId);
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change made while binding runs sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }
        biz.i20.alridor.channel.option.ChannelOption viewModel = this.viewModel;
        // 0x6 is a new view model (0x2) or a full invalidation (0x4); a null view model is passed
        // on as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.optionBody.setItem(viewModel);
        }
        // Listeners are set only on full invalidation, since the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.channelMessage, null, mTextWatcher, null, null);
            this.duplicateSwitcher.setOnClickListener(mClickListener);
        }
        ViewDataBinding.executeBindingsOn(optionBody);
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        biz.i20.alridor.channel.option.ChannelOption viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // With a null view model the click has no effect.
            viewModel.onDuplicateChanged();
        }
    }

    @Override
    public final void onPositionTextChanged(int position, CharSequence s, int start, int before, int count) {
        // localize variables for thread safety
        biz.i20.alridor.channel.option.ChannelOption viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The whole current text is passed; position, start, before and count are not used.
            viewModel.setChannelTitle(s);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false, and a value of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.channel.option.ChannelOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.channel.option.ChannelOption viewModel) {
        // Stores into the field inherited from FormFieldBinding; bit 0x2 then makes the next pass
        // push it to the included layout.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
